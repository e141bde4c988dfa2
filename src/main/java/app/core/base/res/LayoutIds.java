package app.core.base.res;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutIds {

    public static final int toolbar = R.layout.toolbar;

    private LayoutIds() {
    }
}
