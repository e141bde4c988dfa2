package app.cache2;

import android.content.Context;

/**
 * Starts one ad SDK; the callback, when given, hears whether it started.
 */
public interface Loader {
    /**
     * Module.initialize always passes a non-null callback and logs either outcome.
     */
    void load(Context context, Callback2 callback);

    interface Callback2 {
        void onSuccess();

        void onFailure();
    }
}
