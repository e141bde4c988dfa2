package preload;

/**
 * Pauses page preloading while the pager is not on screen; the next enqueue resumes it.
 */
public final class PreloadController {

    public static final PreloadController INSTANCE = new PreloadController();

    /**
     * Volatile, so a pause set on one thread is seen at once by the preloading thread.
     */
    private volatile boolean paused;

    private PreloadController() {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
