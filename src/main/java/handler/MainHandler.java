package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread.
 */
public final class MainHandler extends Handler {
    /**
     * The one shared instance; anything posted to it runs on the main thread.
     */
    public static final MainHandler instance = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }
}
