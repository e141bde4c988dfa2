// Stand-in for the maker's hotfix library on Tinker (lib.hotfix), not served here: the app installs its patch
// listener and result service with it. Applying a patch is Tinker's work, a host program that is not rebuilt:
// a patch handed in is not applied; the listener hears that it failed and the result service is told so.
package lib.hotfix;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;

import lib.hotfix.patch.callback.base.BasePatchListener;
import lib.hotfix.patch.callback.base.BasePatchResultService;
import lib.hotfix.patch.service.PatchResultService;

public final class HotFix {
    // The reason given to the listener: patching is not possible in this build.
    private static final int ERROR_PATCH_DISABLED = -1;

    private static BasePatchListener listener;
    private static BasePatchResultService resultService;

    private HotFix() {
    }

    public static void install(BasePatchListener patchListener, BasePatchResultService patchResultService) {
        listener = patchListener;
        resultService = patchResultService;
    }

    public static BasePatchResultService getResultService() {
        return resultService;
    }

    public static void applyPatch(Context context, File patchFile) {
        BasePatchListener current = listener;
        if (current == null) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        current.onPatchStarted();
        current.onPatchFailed(new UnsupportedOperationException("Tinker is not part of this build"), ERROR_PATCH_DISABLED);
        PatchResultService.deliver(context, patchFile, false, SystemClock.elapsedRealtime() - start);
    }
}
