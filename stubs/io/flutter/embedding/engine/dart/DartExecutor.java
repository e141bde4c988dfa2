// Stand-in for the Flutter engine (io.flutter embedding, served by no registry here): runs no Dart; the executor that would run Dart.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Runs no Dart; it is the engine's messenger and keeps the channels made on it by name. */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel> channels = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void register(String channel, MethodChannel methodChannel) {
        channels.put(channel, methodChannel);
    }

    @Override
    public MethodChannel channel(String channel) {
        return channels.get(channel);
    }
}
