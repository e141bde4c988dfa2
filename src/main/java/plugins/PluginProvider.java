package plugins;

import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The plugin the provider hands out, added to the Flutter engine by the host activity. Its Dart half is not part of
 * this tree, so being attached to the engine or detached from it does nothing here.
 */
public final class PluginProvider implements FlutterPlugin {

    /**
     * One shared plugin for the process; the AtomicReference lets the instance be replaced, and
     * every reader sees the latest one.
     */
    public static final AtomicReference<PluginProvider> instance = new AtomicReference<>(new PluginProvider());

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
