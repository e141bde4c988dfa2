/*
 * Closes any Closeable and swallows its IOException; a null argument does nothing, so the call can
 * sit in a finally block without guards.
 */
package app.core.internal.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public final class StreamCloser {
    private StreamCloser() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
