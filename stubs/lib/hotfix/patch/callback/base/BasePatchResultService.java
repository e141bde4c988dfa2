// Stand-in for the maker's hotfix library on Tinker (lib.hotfix), not served here: the service told the result
// of a patch (PatchResultService hands it on). No patch is ever applied here, so every result says not applied;
// the hooks do nothing.
package lib.hotfix.patch.callback.base;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class BasePatchResultService {
    protected final Context context;

    public BasePatchResultService(Context context) {
        this.context = context;
    }

    public void onReceiveResult(Intent intent) {
    }

    public void onPatchResult(File patchFile, boolean success, long timeCost) {
    }

    public void onPatchDexOpt(File patchFile, int optimizeCost) {
    }

    public void onPatchTypeExtract(File file, File extractToFile, String md5, int type) {
    }

    public void onPatchException(File file, Throwable exception) {
    }

    public void onPatchVersionCheck(File file, SharePatchInfo oldPatchInfo, String patchVersionDirectory) {
    }

    public void onPatchLibraryFailed(File file, List<File> librariesToExtract, Throwable exception) {
    }

    public void onPatchRollback(File file, String patchVersionDirectory, String currentVersionDirectory) {
    }
}
