package common;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StringRes {

    /**
     * Same values as R.string, so a renamed resource breaks the build here, not in the callers.
     */
    public static final int copy_success = R.string.copy_success;
    public static final int no_more_orders = R.string.no_more_orders;
    public static final int payment_failed = R.string.payment_failed;
    public static final int refund_notice = R.string.refund_notice;

    private StringRes() {
    }
}
