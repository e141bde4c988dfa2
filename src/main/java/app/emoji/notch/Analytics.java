package app.emoji.notch;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers for screens with a notch (display cutout), used by the base activity after the
 * content view is set.
 */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Lets the window extend into the cutout area on the short edges (API 28+; older systems
     * have no cutout mode and are left as they are).
     */
    public static void mp4Editor(Activity activity) {
        Window window = activity.getWindow();
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }

    /**
     * Whether the content is laid out behind the status bar (full-screen layout) or below it.
     */
    public static void setFullScreenLayout(Activity activity, boolean fullScreen) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(fullScreen ? (visibility | flags) : (visibility & ~flags));
    }

    /**
     * Whether the window may draw into the notch area (API 28+): short edges when true, the
     * system default otherwise.
     */
    public static void setNotchLayout(Activity activity, boolean useNotch) {
        Window window = activity.getWindow();
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = useNotch
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        window.setAttributes(params);
    }
}
