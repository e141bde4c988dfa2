// Stand-in for the Flutter engine (io.flutter embedding, served by no registry here): runs no Dart; the engine's plugin list.
package io.flutter.embedding.engine.plugins;

import java.util.ArrayList;
import java.util.List;

/** Attaches each plugin added to the engine (once) and detaches them all when the engine ends. */
public class PluginRegistry {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        // Dropped only when equal to one already added; Flutter skips any second plugin of one
        // class.
        if (plugin == null || plugins.contains(plugin)) {
            return;
        }
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public boolean has(Class<? extends FlutterPlugin> type) {
        for (FlutterPlugin plugin : plugins) {
            if (type.isInstance(plugin)) {
                return true;
            }
        }
        return false;
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
