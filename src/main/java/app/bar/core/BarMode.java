/*
 * Gives the ImmersionBar hide flags names in this package. Each constant is the BarHide value of
 * the same name, and the private constructor keeps the class from being instantiated.
 */
package app.bar.core;

import com.gyf.immersionbar.BarHide;

/**
 * Which system bars {@link StatusBarHelper#setFlags} hides.
 */
public final class BarMode {
    public static final BarHide FLAG_HIDE_STATUS_BAR = BarHide.FLAG_HIDE_STATUS_BAR;
    public static final BarHide FLAG_HIDE_NAVIGATION_BAR = BarHide.FLAG_HIDE_NAVIGATION_BAR;
    public static final BarHide FLAG_HIDE_BAR = BarHide.FLAG_HIDE_BAR;
    public static final BarHide FLAG_SHOW_BAR = BarHide.FLAG_SHOW_BAR;

    private BarMode() {
    }
}
