/*
 * Static map of frame views by key; unregister removes a key and does nothing if it is absent.
 */
package app.view.overlay;

import android.widget.FrameLayout;

import java.util.HashMap;

public class ViewRegistry {

    public static HashMap<String, FrameLayout> views = new HashMap<>();

    public static void unregister(String key) {
        if (views != null) {
            views.remove(key);
        }
    }
}
