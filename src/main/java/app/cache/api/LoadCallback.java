package app.cache.api;

import java.util.ArrayList;

/**
 * Receives the loaded entries, or a cancellation
 *
 * @param <T>   entry type
 */
public interface LoadCallback<T> {

    /**
     * @param loadedEntries         may contain actual data or nothing
     */
    void onLoaded(ArrayList<T> loadedEntries);

    /**
     * Called instead of onLoaded when the load does not complete.
     */
    void onCancel();
}
