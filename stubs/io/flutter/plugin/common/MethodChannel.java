// Stand-in for the Flutter engine (io.flutter embedding, served by no registry here): runs no Dart; a named method channel.
package io.flutter.plugin.common;

/**
 * A named channel between Dart and the app's Java side. The stand-in keeps the handler set on it,
 * and {@link #handle} hands it a call as the Dart side would; calls toward Dart go nowhere.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        if (messenger != null) {
            messenger.register(name, this);
        }
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public MethodCallHandler getMethodCallHandler() {
        return handler;
    }

    /** Hands a call to the handler as a call from Dart; without a handler it is not implemented. */
    public void handle(MethodCall call, Result result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** A call toward Dart: no Dart runs here, so nothing hears it. */
    public void invokeMethod(String method, Object arguments) {
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
