package app.download.internal.core.manager;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutResources {

    /**
     * The item dialog layout; ResUtils.layout holds the list dialog and list item.
     */
    public static final int permission_item_dialog = R.layout.permission_item_dialog;

    private LayoutResources() {
    }
}
