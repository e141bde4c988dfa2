/*
 * Abstract holder of public popup layout fields; subclasses decide only whether the popup is
 * cancelable.
 */
package app.cache.internal.view;

import android.view.ViewGroup;

public abstract class PopupStyle {

    public int gravity;
    public int marginLeft;
    public int duration;
    public int animationType;
    public int padding;
    public int textSize;
    public int titleColor;
    public ViewGroup container;
    public int radius;


    public abstract boolean isCancelable();

}
