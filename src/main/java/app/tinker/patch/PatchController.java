package app.tinker.patch;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Starts a check for a hot patch. The hot patch engine (Tinker) and the patch server are not part of
 * this build, so a check finds no patch to apply.
 */
public final class PatchController {
    private static final String TAG = "PatchController";
    /**
     * One shared instance, created when the class loads.
     */
    private static final PatchController INSTANCE = new PatchController();

    private PatchController() {
    }

    @NonNull
    public static PatchController getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing unless PatchSwitch is on; even then it only logs that no hot patch is
     * available.
     */
    public void triggerPatch() {
        if (!PatchSwitch.isEnabled()) {
            return;
        }
        Log.i(TAG, "no hot patch available");
    }
}
