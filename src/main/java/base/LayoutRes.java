package base;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutRes {

    /**
     * Callers use this name, so the layout can be renamed here alone.
     */
    public static final int THIRD_LOGIN = R.layout.activity_third_login;

    private LayoutRes() {
    }
}
