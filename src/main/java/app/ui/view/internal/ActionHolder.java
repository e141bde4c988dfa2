package app.ui.view.internal;

import android.content.res.Resources;

/**
 * Screen size helper.
 */
public final class ActionHolder {

    private ActionHolder() {
    }

    /** The screen width in pixels. */
    public static int screenWidth() {
        // Read from the system resources, so no context is needed. The value is read again on
        // every call.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
