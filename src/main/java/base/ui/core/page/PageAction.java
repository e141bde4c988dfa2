package base.ui.core.page;

/**
 * What the main screen does for a tab page when that page is selected.
 */
public enum PageAction {
    /** Nothing. */
    NONE,
    /** Make sure the tab row is shown and usable. */
    ENSURE_READY,
    /** Restyle every tab to its current selection state. */
    REFRESH_STATE
}
