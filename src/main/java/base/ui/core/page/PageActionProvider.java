package base.ui.core.page;

/**
 * A tab page that asks the main screen for a {@link PageAction} when it is selected.
 */
public interface PageActionProvider {
    /**
     * This is asked on each selection, so the action may differ from one selection to the next.
     */
    PageAction getMethodToCall();
}
