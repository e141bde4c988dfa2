// Stand-in for the Flutter engine (io.flutter embedding, served by no registry here): runs no Dart; the messenger that channels are made on.
package io.flutter.plugin.common;

/** What a channel talks through; here it only keeps the channels made on it, by name. */
public interface BinaryMessenger {
    /**
     * Not in Flutter's messenger, which sends and receives byte messages.
     */
    void register(String channel, MethodChannel methodChannel);

    MethodChannel channel(String channel);
}
