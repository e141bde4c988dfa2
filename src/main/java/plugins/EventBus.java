package plugins;

import java.util.concurrent.atomic.AtomicReference;

import core.Event;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Passes the account's events and refresh requests on to the Flutter side over its channel.
 */
public final class EventBus implements FlutterPlugin {

    /**
     * The Dart side must open a MethodChannel with this same name.
     */
    public static final String CHANNEL = "app/account_events";

    public static final AtomicReference<EventBus> instance = new AtomicReference<>(new EventBus());

    /**
     * Null before attach and after detach; report and refresh then drop the call without a trace.
     */
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel = null;
    }

    /**
     * Only the event's type crosses the channel. Call on the main thread, as platform channels
     * require.
     */
    public void report(Event event) {
        if (channel != null) {
            channel.invokeMethod("onEvent", event.getType());
        }
    }

    /** Asks the Flutter side to load the account's state again. */
    public void refresh() {
        if (channel != null) {
            channel.invokeMethod("refresh", null);
        }
    }
}
