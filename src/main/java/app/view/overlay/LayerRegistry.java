/*
 * Static map of layers by key; take removes a layer and returns it, or null if the key is absent.
 */
package app.view.overlay;

import java.util.HashMap;

public class LayerRegistry {
    public static HashMap<String, ChainedLayer> layers = new HashMap<>();

    public static ChainedLayer take(String key) {
        return layers.remove(key);
    }

    public static void discard(String label) {
        layers.remove(label);
    }
}
