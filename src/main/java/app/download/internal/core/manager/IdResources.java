package app.download.internal.core.manager;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class IdResources {

    /**
     * The same R ids that ResUtils.id holds under these names.
     */
    public static final int tv_done_btn = R.id.tv_done_btn;
    public static final int tv_exit_btn = R.id.tv_exit_btn;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_sub = R.id.tv_title_sub;

    private IdResources() {
    }
}
