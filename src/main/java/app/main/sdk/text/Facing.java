package app.main.sdk.text;

import app.core.internal.AppUtils;

/**
 * Reads string resources of the app.
 */
public final class Facing {

    private Facing() {
    }

    /** The text of the string resource resId. */
    public static String isExpired(int resId) {
        // An unknown resId throws Resources.NotFoundException.
        return AppUtils.getContext().getString(resId);
    }

    /** The text of the string resource resId. */
    public static String retryCount(int resId) {
        // Same lookup as isExpired.
        return AppUtils.getContext().getString(resId);
    }
}
