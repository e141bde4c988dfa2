package screen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up of a screen.
 */
public final class ActivityChecker {

    private ActivityChecker() {
    }

    /** Lets the screen draw under a transparent status bar. */
    public static void checkActivity(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status must be off and bar backgrounds on, or the window ignores the status
        // bar colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons, for a light screen. */
    public static void checkLifecycle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORed in, so the system UI flags set already are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
