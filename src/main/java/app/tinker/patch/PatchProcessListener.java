package app.tinker.patch;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

import lib.Facing.codec.StringDecoder2;
import lib.hotfix.patch.callback.base.BasePatchListener;

@SuppressLint("LongLogTag")
public final class PatchProcessListener extends BasePatchListener {
	public PatchProcessListener(Context context) {
		super(context);
	}

	@Override
	public final void onPatchDexOptEvent(File patchFile, int totalFileCount, boolean isSuccess) {
		super.onPatchDexOptEvent(patchFile, totalFileCount, isSuccess);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), patchFile.getAbsolutePath(), String.valueOf(totalFileCount));
	}

	@Override
	public final void onPatchFileReady(File patchFile, int fileCount) {
		super.onPatchFileReady(patchFile, fileCount);
	}

	@Override
	public final void onPatchFileProcessed(File patchFile, int fileCount) {
		super.onPatchFileProcessed(patchFile, fileCount);

		ReportUtil.reportPatchEvent(StringDecoder2.lookup(""), String.valueOf(fileCount));
	}

	@Override
	public final void onPatchLoadTimed(File patchFile, int time, long timeCost) {
		super.onPatchLoadTimed(patchFile, time, timeCost);
	}

	@Override
	public final void onPatchFileInstalled(File patchFile, int fileInstalledCount) {
		super.onPatchFileInstalled(patchFile, fileInstalledCount);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), patchFile.getAbsolutePath(), String.valueOf(fileInstalledCount));
	}

	@Override
	public final void onPatchStarted() {
		super.onPatchStarted();
	}

	@Override
	public final void onPatchFailed(Throwable exception, int reason) {
		super.onPatchFailed(exception, reason);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), String.valueOf(reason), exception!=null ? exception.getMessage() : null);
	}

	@Override
	public final boolean isPatchSupported() {
		return super.isPatchSupported();
	}

	@Override
	public final void onPatchFileCopied(String filePath, String fileMD5, File copiedFile) {
		super.onPatchFileCopied(filePath, fileMD5, copiedFile);
	}

	@Override
	public final void onPatchLoadFailed(int result, Throwable exception) {
		super.onPatchLoadFailed(result, exception);

		ReportUtil.reportPatchEvent(StringDecoder2.lookup(""), exception!=null ? exception.getMessage() : null);
	}

	@Override
	public final void onPatchResultReady(String filePath, String versionInfo, File patchInfoFile, String fileMD5) {
		super.onPatchResultReady(filePath, versionInfo, patchInfoFile, fileMD5);
	}
}
