package app.core.base.res;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class ViewIds {

    public static final int toolbar_home = R.id.toolbar_home;
    public static final int toolbar_menu_items = R.id.toolbar_menu_items;
    public static final int toolbar_text = R.id.toolbar_text;

    private ViewIds() {
    }
}
