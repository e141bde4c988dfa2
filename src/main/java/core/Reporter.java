package core;

import android.app.Activity;

import app.goods.view.list.PayResultLauncher;

/**
 * Shows the VIP offer the Flutter side asks for: the VIP page, told which page it came from.
 */
public final class Reporter {

    private Reporter() {
    }

    /**
     * The Kotlin default-argument form: bit 2 of mask leaves the source out. The remaining
     * arguments (the action, the offer's background ...) only dress the offer and go unused.
     */
    public static void showDialog(ChannelRegistry.AuthStore authStore, Activity activity, String source, String action,
                                  int style, Integer background, Object arg6, Object arg7, Object arg8, Object arg9,
                                  int mask, Object marker) {
        // Bit 2 (value 4) set means the caller left the source out, so it falls back to null.
        if ((mask & 4) != 0) {
            source = null;
        }
        // A finishing activity cannot start the page, so the call is dropped without a message.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PayResultLauncher.start(activity, source);
    }
}
