/*
 * Zero-argument function that returns new LinearLayout params with width and height both -2 (wrap
 * content); the overlay's layoutParams lazy calls the shared instance once and caches the result.
 */
package ui.loading.widget.overlay;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WrapContentLayoutParams extends Lambda<LinearLayout.LayoutParams>
        implements Function0<LinearLayout.LayoutParams> {

    public static final WrapContentLayoutParams instance = new WrapContentLayoutParams();

    @Override
    public final LinearLayout.LayoutParams invoke() {
        return new LinearLayout.LayoutParams( -2, -2);
    }

    public WrapContentLayoutParams() {
        super(0);
    }
}
