package app.tinker.patch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

import lib.Facing.codec.StringDecoder2;
import lib.hotfix.patch.callback.base.BasePatchResultService;

@SuppressLint("LongLogTag")
public final class PatchResultReporter extends BasePatchResultService {
	public PatchResultReporter(Context context) {
		super(context);
	}

	@Override
	public final void onPatchDexOpt(File patchFile, int optimizeCost) {
		super.onPatchDexOpt(patchFile, optimizeCost);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), StringDecoder2.lookup(""),
			String.valueOf(optimizeCost));
	}

	@Override
	public final void onPatchTypeExtract(File file, File extractToFile, String md5, int type) {
		super.onPatchTypeExtract(file, extractToFile, md5, type);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), StringDecoder2.lookup(""),
			String.valueOf(type));
	}

	@Override
	public final void onReceiveResult(Intent intent) {
		super.onReceiveResult(intent);
	}

	@Override
	public final void onPatchException(File file, Throwable exception) {
		super.onPatchException(file, exception);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), StringDecoder2.lookup(""),
			exception.getMessage());
	}

	@Override
	public final void onPatchResult(File patchFile, boolean success, long timeCost) {
		super.onPatchResult(patchFile, success, timeCost);

		Properties metaProperties = TinkerHelper.readPatchPackageMeta(patchFile);
		ReportUtil.reportPatchEvent(StringDecoder2.lookup(success ?
			"" : ""), metaProperties != null ?
			metaProperties.toString() : null);

		if(success) {
			patchFile.delete();
		}
		TinkerHelper.killProcessAfterDelay();
	}

	@Override
	public final void onPatchVersionCheck(File file, SharePatchInfo oldPatchInfo, String patchVersionDirectory) {
		super.onPatchVersionCheck(file, oldPatchInfo, patchVersionDirectory);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), StringDecoder2.lookup(""),
			patchVersionDirectory);
	}

	@Override
	public final void onPatchLibraryFailed(File file, List<File> librariesToExtract, Throwable exception) {
		super.onPatchLibraryFailed(file, librariesToExtract, exception);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), StringDecoder2.lookup(""),
			exception.getMessage());
	}

	@Override
	public final void onPatchRollback(File file, String patchVersionDirectory, String currentVersionDirectory) {
		super.onPatchRollback(file, patchVersionDirectory, currentVersionDirectory);

		ReportUtil.reportEvent(StringDecoder2.lookup(
			""), StringDecoder2.lookup(""),
			patchVersionDirectory+ StringDecoder2.lookup("")+ currentVersionDirectory);
	}
}
