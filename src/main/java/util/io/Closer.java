package util.io;

import java.io.Closeable;

/**
 * Closes a stream and ignores a failure to close it.
 */
public final class Closer {
    private Closer() {
    }

    public static void closeQuietly(Closeable closeable) {
        // A null stream is ignored.
        if (closeable == null) {
            return;
        }
        // Catches Exception, so unchecked failures from close are swallowed too.
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
