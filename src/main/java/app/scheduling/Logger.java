/*
 * Forwards debug and warning messages to Android's Log and writes a null message as the text null
 * through String.valueOf. The static warn entry points take a mask that can drop the throwable
 * before the instance warn runs.
 */
package app.scheduling;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Log of the ad loaders.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void warn(String tag, String message, @Nullable Throwable throwable) {
        // With no throwable the two-argument Log.w is used, so no stack trace is printed.
        if (throwable == null) {
            Log.w(tag, String.valueOf(message));
        } else {
            Log.w(tag, String.valueOf(message), throwable);
        }
    }

    // Bit 4 of mask leaves the throwable out.
    public static void warn$default(Logger logger, String tag, String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        if ((mask & 4) != 0) {
            throwable = null;
        }
        logger.warn(tag, message, throwable);
    }

    /**
     * Only forwards, so mask 4 with an exception still logs just the message.
     */
    public static void warnWithDefaults(Logger logger, String tag, String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        warn$default(logger, tag, message, throwable, mask, marker);
    }
}
