package ui.loading.widget.overlay;

import android.widget.LinearLayout;

import runtime.jvm.functions.Action;
import runtime.jvm.internal.FunctionBase;

/**
 * Supplier for lazy initialization; each invoke returns new params. -1 is MATCH_PARENT for both
 * width and height.
 */
public final  class MatchParentLayoutParams extends FunctionBase<LinearLayout.LayoutParams>
        implements Action<LinearLayout.LayoutParams> {

    public static final MatchParentLayoutParams instance = new MatchParentLayoutParams();

    @Override
    public final LinearLayout.LayoutParams invoke() {
        return new LinearLayout.LayoutParams(-1, -1);
    }

    public MatchParentLayoutParams() {
        super(0);
    }
}
