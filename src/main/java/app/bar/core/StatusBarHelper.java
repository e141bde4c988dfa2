package app.bar.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Sets up an activity's status and navigation bars (colours as colour resource ids, icon shade,
 * hidden bars, fitting the content) on ImmersionBar; nothing changes before apply().
 */
public final class StatusBarHelper {
    private final ImmersionBar bar;

    private StatusBarHelper(Activity activity) {
        // Each factory below builds a new helper on its own ImmersionBar.with(activity), and the
        // four factories are interchangeable.
        this.bar = ImmersionBar.with(activity);
    }

    public static StatusBarHelper of(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper getInstance(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper create(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper from(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    // Gives the gap view the height of the status bar, so the content below starts under it.
    public static void adjustStatusBarGap(Activity activity, View gap) {
        if (gap != null) {
            ImmersionBar.setStatusBarView(activity, gap);
        }
    }

    public void setFlags(BarHide flags) {
        // addFlags makes the same single hideBar call as this method.
        bar.hideBar(flags);
    }

    public void addFlags(BarHide flags) {
        bar.hideBar(flags);
    }

    public void setStatusBarVisible(boolean visible) {
        // false hides only the status bar, while true shows both bars.
        bar.hideBar(visible ? BarHide.FLAG_SHOW_BAR : BarHide.FLAG_HIDE_STATUS_BAR);
    }

    public void setColor(int colorRes) {
        // The argument is a colour resource id, not a colour value. setColor, setStatusBarColor
        // and setBarColor make the same call.
        bar.statusBarColor(colorRes);
    }

    public void setStatusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
    }

    public void setBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
    }

    public void setNavigationColor(int colorRes) {
        bar.navigationBarColor(colorRes);
    }

    /**
     * Sets the navigation bar colour, the same as setNavigationColor.
     */
    public void setBackgroundColor(int colorRes) {
        bar.navigationBarColor(colorRes);
    }

    // Light status bar: dark icons and text on it.
    public void setLightStatusBar(boolean light) {
        bar.statusBarDarkFont(light);
    }

    public void setLightStatus(boolean light) {
        // setLightStatus, setDarkText and setDarkFont all make this call, and true gives dark
        // icons.
        bar.statusBarDarkFont(light);
    }

    public void setDarkText(boolean dark) {
        bar.statusBarDarkFont(dark);
    }

    public void setDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
    }

    public void setTranslucent(boolean translucent) {
        // false does nothing here and does not undo an earlier transparent status bar.
        if (translucent) {
            bar.transparentStatusBar();
        }
    }

    public void setFitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
    }

    public void setFullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
    }

    public void apply() {
        // Every setting above takes effect only here, and applyBar is the same. Changes made later
        // need another call.
        bar.init();
    }

    public void applyBar() {
        bar.init();
    }

    // Shows the navigation bar (and the status bar) again.
    public void showNav() {
        // This applies at once, so any settings made before it also take effect now.
        bar.hideBar(BarHide.FLAG_SHOW_BAR).init();
    }
}
