package app.goods.view;

/**
 * Results of the start-up query that the splash waits for and publishes on {@link IntroEventBus}.
 */
public final class IntroEvents {
    private IntroEvents() {
    }

    /**
     * StartupInitializer stores the name() of these values, so renaming a constant breaks results
     * already stored.
     */
    public enum Event {
        /** No start-up result came before the splash progress ended. */
        NONE,
        /** The start-up query answered: the SDKs are ready. */
        READY
    }
}
