/*
 * Zero-argument function that builds new LinearLayout params with width and height both -1 (match
 * parent) on every invoke; the shared instance lets a lazy use it without allocating another
 * function.
 */
package ui.loading.widget.overlay;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final  class MatchParentLayoutParams extends Lambda<LinearLayout.LayoutParams>
        implements Function0<LinearLayout.LayoutParams> {

    public static final MatchParentLayoutParams instance = new MatchParentLayoutParams();

    @Override
    public final LinearLayout.LayoutParams invoke() {
        return new LinearLayout.LayoutParams(-1, -1);
    }

    public MatchParentLayoutParams() {
        super(0);
    }
}
