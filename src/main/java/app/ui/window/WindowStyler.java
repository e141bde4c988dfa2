package app.ui.window;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Styles an activity's window as a full-screen page: transparent status bar with dark icons, and
 * whether a touch outside closes it.
 */
public final class WindowStyler {
    private final Activity activity;
    private boolean cancelable = true;

    private WindowStyler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new styler on each call; nothing is kept between activities.
     */
    public static WindowStyler getInstance(Activity activity) {
        return new WindowStyler(activity);
    }

    public WindowStyler setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void start() {
        // Takes effect only when start() runs, so setCancelable must be called before it. The
        // default is true.
        activity.setFinishOnTouchOutside(cancelable);
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }
}
