/*
 * Each constant copies the R.id field of the same name, so callers reading these ids get exactly
 * the generated view ids.
 */
package app;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class Ids {

    public static final int back_button = R.id.back_button;
    public static final int clear_button = R.id.clear_button;
    public static final int code_input = R.id.code_input;
    public static final int display_phone = R.id.display_phone;
    public static final int hint_text = R.id.hint_text;
    public static final int login_button = R.id.login_button;
    public static final int paste_text = R.id.paste_text;
    public static final int phone_input = R.id.phone_input;
    public static final int phone_layout = R.id.phone_layout;
    public static final int title_text = R.id.title_text;

    /**
     * The class holds only constants and is never instantiated.
     */
    private Ids() {
    }
}
