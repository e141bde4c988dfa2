package notification.heads;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class Photo {

    /**
     * Holds the same id as R.layout.notification_default_head_up.
     */
    public static final int notification_default_head_up = R.layout.notification_default_head_up;

    private Photo() {
    }
}
