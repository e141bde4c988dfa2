package plugins;

import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The plugin the provider hands out, added to the Flutter engine by the host activity. Its Dart half is not part of
 * this tree, so it only keeps the engine it is attached to.
 */
public final class PluginProvider implements FlutterPlugin {

    public static final AtomicReference<PluginProvider> instance = new AtomicReference<>(new PluginProvider());

    private FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        this.binding = null;
    }

    public boolean isAttached() {
        return binding != null;
    }
}
