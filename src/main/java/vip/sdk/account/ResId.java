/*
 * Each constant copies the view id of the same name from this package's R, so callers refer to the
 * account screens' views through this holder rather than through R.
 */
package vip.sdk.account;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class ResId {

    public static final int agree_tv = R.id.agree_tv;
    public static final int back_iv = R.id.back_iv;
    public static final int contentView = R.id.contentView;
    public static final int count_btn = R.id.count_btn;
    public static final int input_code = R.id.input_code;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_select_status = R.id.iv_select_status;
    public static final int leftButton = R.id.leftButton;
    public static final int phone_login = R.id.phone_login;
    public static final int rightButton = R.id.rightButton;
    public static final int show_code_num = R.id.show_code_num;
    public static final int titleView = R.id.titleView;
    public static final int wechat_login = R.id.wechat_login;

    /**
     * Private so the holder can't be instantiated from outside; it only carries constants.
     */
    private ResId() {
    }
}
