package plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The app's native plugin, added to the Flutter engine by the host activity. Its Dart half is not part of
 * this tree, so being attached to the engine or detached from it does nothing here.
 */
public final class NativePlugin implements FlutterPlugin {

    /**
     * Nothing to set up: the plugin keeps no channel, so detaching needs nothing either.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
