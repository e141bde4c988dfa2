package base;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class IdRes {

    /**
     * The constant names differ from the view ids, for example CHECKBOX is iv_select_status.
     * Callers use the constant names.
     */
    public static final int AGREEMENT_ROW = R.id.agreement_row;
    public static final int AGREEMENT_TEXT_VIEW = R.id.agree_tv;
    public static final int BACK_BUTTON = R.id.iv_back;
    public static final int CHECKBOX = R.id.iv_select_status;
    public static final int PHONE_LOGIN_BUTTON = R.id.phone_login;
    public static final int THIRD_LOGIN_BUTTON = R.id.wechat_login;
    public static final int VIDEO_VIEW = R.id.video_view;

    private IdRes() {
    }
}
