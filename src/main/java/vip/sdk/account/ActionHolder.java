package vip.sdk.account;

/**
 * Style ids that the callers read through this holder, taken from R.
 */
public final class ActionHolder {

    /**
     * Callers use this field for the dialog style instead of R.
     */
    public static final int dialog = R.style.MyDialog;

    private ActionHolder() {
    }
}
