package vip.sdk.account;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutRes {

    public static final int activity_getcode = R.layout.activity_getcode;
    /**
     * The field name differs from the layout it points to, activity_wechat_login.
     */
    public static final int activity_third_login = R.layout.activity_wechat_login;
    public static final int dialog_layout_tip = R.layout.dialog_layout_tip;

    private LayoutRes() {
    }
}
