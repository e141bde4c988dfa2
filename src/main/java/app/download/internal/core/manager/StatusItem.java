package app.download.internal.core.manager;

/**
 * String resource ids that the callers read through this holder, taken from R.
 */
public final class StatusItem {

    /**
     * All four are R.string ids; ResUtils.string holds the other permission texts.
     */
    public static final int permission_reject_no_remind = R.string.permission_reject_no_remind;
    public static final int permission_title = R.string.permission_title;
    public static final int permission_title_sub = R.string.permission_title_sub;
    public static final int tips = R.string.tips;

    private StatusItem() {
    }
}
