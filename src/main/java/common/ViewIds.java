package common;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class ViewIds {

    public static final int back_button = R.id.back_button;
    public static final int container_layout = R.id.container_layout;
    public static final int empty_view = R.id.empty_view;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int progress_bar = R.id.progress_bar;
    public static final int title_text = R.id.title_text;

    private ViewIds() {
    }
}
