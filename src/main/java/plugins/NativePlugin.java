package plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The app's native plugin, added to the Flutter engine by the host activity. Its Dart half is not part of
 * this tree, so it only keeps the engine it is attached to.
 */
public final class NativePlugin implements FlutterPlugin {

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
