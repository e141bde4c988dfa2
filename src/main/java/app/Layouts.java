package app;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class Layouts {

    /**
     * Only layout ids, mirrored from R by name.
     */
    public static final int activity_phone_login = R.layout.activity_phone_login;
    public static final int popup_paste = R.layout.popup_paste;

    private Layouts() {
    }
}
