/*
 * Each constant copies the R.string field of the same name, so callers reading these get exactly
 * the generated string resource ids.
 */
package app;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class Strings {

    /**
     * Each value is a plain int id; the text itself is looked up from resources by whoever reads
     * it, for example through Context.getString.
     */
    public static final int error_40022 = R.string.error_40022;
    public static final int error_40023 = R.string.error_40023;
    public static final int error_code_too_short = R.string.error_code_too_short;
    public static final int error_invalid_phone = R.string.error_invalid_phone;
    public static final int error_send_code_failed = R.string.error_send_code_failed;
    public static final int error_verify_failed = R.string.error_verify_failed;
    public static final int hint_code_login = R.string.hint_code_login;
    public static final int hint_phone_login = R.string.hint_phone_login;
    public static final int login_success = R.string.login_success;
    public static final int resend_code = R.string.resend_code;
    public static final int send_code = R.string.send_code;
    public static final int title_code_login = R.string.title_code_login;
    public static final int title_phone_login = R.string.title_phone_login;

    /**
     * The class holds only constants and is never instantiated.
     */
    private Strings() {
    }
}
