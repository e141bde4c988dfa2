/*
 * A FrameLayout loading overlay that inflates a white progress-bar layout into itself. It is
 * toggled with show and hide.
 */
package syleVel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.base.res.Layouts;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument constructor: mask bit 2 replaces attrs with null and bit 4
        // replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void hide() {
        // 8 is View.GONE, so the hidden overlay takes no layout space.
        setVisibility(8);
    }

    public final void show() {
        setTag(null);
        // 0 is View.VISIBLE. The tag is cleared each time the overlay is shown.
        setVisibility(0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(Layouts.layout_loading_white_progressbar, this);
        // Being clickable, the overlay consumes taps so they do not reach the views beneath it.
        setClickable(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyleAttr default to 0.
        this(context, attrs, 0, 4, null);
    }
}
