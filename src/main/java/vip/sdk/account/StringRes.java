/*
 * Copies string resource ids from this package's R into constants, one per string and mostly under
 * the same names. Callers then pass these ids to the resource APIs instead of reading R directly.
 */
package vip.sdk.account;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StringRes {

    public static final int agree_and_continue = R.string.agree_and_continue;
    public static final int cancel = R.string.cancel;
    public static final int code_error = R.string.code_error;
    public static final int error_code = R.string.error_code;
    public static final int get_again = R.string.get_again;
    public static final int get_code = R.string.get_code;
    public static final int login = R.string.login;
    public static final int not_install_app = R.string.not_install_app;
    public static final int send_code_to = R.string.send_code_to;
    public static final int tip = R.string.tip;
    public static final int tip_privacy_read = R.string.tip_privacy_read;
    public static final int verify_success = R.string.verify_success;
    public static final int wx_login_fail = R.string.wx_login_fail;

    /**
     * Private so the holder can't be instantiated from outside; it only carries constants.
     */
    private StringRes() {
    }
}
