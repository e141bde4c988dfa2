/*
 * Gathers string resource ids under descriptive constant names so callers need not reference R
 * directly. Each constant holds the id read from R when this class is initialized.
 */
package base;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StringRes {

    public static final int AGREEMENT_LINK_PRIVACY = R.string.agreement_link_privacy;
    public static final int AGREEMENT_LINK_USER = R.string.agreement_link_user;
    public static final int AGREEMENT_TEXT = R.string.agreement_text;
    public static final int APP_NOT_INSTALLED = R.string.not_install_app;
    public static final int DIALOG_CANCEL = R.string.cancel;
    public static final int DIALOG_CONFIRM = R.string.agree_and_continue;
    public static final int DIALOG_MESSAGE = R.string.tip_privacy_read;
    public static final int DIALOG_TITLE = R.string.tip;
    public static final int LOGIN_FAILED = R.string.wx_login_fail;

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private StringRes() {
    }
}
