package bootstrap;

import app.startup.StartupHelper;

/**
 * Starts the app's services when the Flutter side asks: the start-up tasks, which run once per
 * process (StartupHelper).
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    /**
     * Both entry points call the same start, and either may be called first.
     */
    public static void init() {
        StartupHelper.start();
    }

    /** The same start-up tasks; once they ran, nothing more happens. */
    public static void setup() {
        StartupHelper.start();
    }
}
