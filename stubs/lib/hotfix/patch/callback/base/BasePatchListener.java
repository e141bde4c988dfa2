// Stand-in for the maker's hotfix library on Tinker (lib.hotfix), not served here: the listener of the patch
// process. A patch handed to HotFix is not applied, so only its start and failure come; the hooks do nothing and
// patching is unsupported.
package lib.hotfix.patch.callback.base;

import android.content.Context;

import java.io.File;

public class BasePatchListener {
    protected final Context context;

    public BasePatchListener(Context context) {
        this.context = context;
    }

    public void onPatchStarted() {
    }

    public void onPatchFileCopied(String filePath, String fileMD5, File copiedFile) {
    }

    public void onPatchFileReady(File patchFile, int fileCount) {
    }

    public void onPatchFileProcessed(File patchFile, int fileCount) {
    }

    public void onPatchDexOptEvent(File patchFile, int totalFileCount, boolean isSuccess) {
    }

    public void onPatchFileInstalled(File patchFile, int fileInstalledCount) {
    }

    public void onPatchLoadTimed(File patchFile, int time, long timeCost) {
    }

    public void onPatchResultReady(String filePath, String versionInfo, File patchInfoFile, String fileMD5) {
    }

    public void onPatchFailed(Throwable exception, int reason) {
    }

    public void onPatchLoadFailed(int result, Throwable exception) {
    }

    public boolean isPatchSupported() {
        return false;
    }
}
