package app.cache.api;

import android.view.View;

/**
 * Maps a View to a numeric identifier for callers to use.
 */
public interface IdResolver  {

    /**
     * @param view  target view to be resolved
     * @return      view's resolved identifier
     */
    long resolveId(View view);
}
