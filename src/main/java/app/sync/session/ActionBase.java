package app.sync.session;

import android.content.Context;
import android.util.Log;

/**
 * Base of a start-up task (an ad channel / adapter). The registry creates it by its no-arg
 * constructor; the task runs only when isEnabled() says its SDK is present.
 */
public abstract class ActionBase<A, B> {

    /**
     * Must stay public and no-arg, since the registry creates tasks through this constructor.
     */
    public ActionBase() {
    }

    // Whether this task can run here (subclasses check that their SDK class is present).
    public boolean isEnabled() {
        // The base always allows running; subclasses narrow it.
        return true;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    public String getMessage() {
        return "";
    }

    // Runs the task; the base only logs the task's tag and message.
    public void logEvent(Context context) {
        // String.valueOf keeps a null tag or message from reaching Log as null.
        Log.i(String.valueOf(getTag()), String.valueOf(getMessage()));
    }
}
