package ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of screens drawn edge to edge under a transparent status bar.
 */
public final class WindowStyle {

    private WindowStyle() {
    }

    /** Lets the window draw the system bar backgrounds. */
    public static void prepare(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Transparent status bar with the content laid out under it. */
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Added to the flags already there, so others stay on; LAYOUT_FULLSCREEN puts content
        // under the status bar, and LAYOUT_STABLE keeps the insets steady when bars hide and show.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
