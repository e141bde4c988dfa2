/*
 * Each call builds a new US-locale SimpleDateFormat, so no formatter is shared between threads.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes dates in a given SimpleDateFormat pattern.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String formatDate(Date date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (IllegalArgumentException e) {
            // An invalid pattern gives the epoch milliseconds as text instead.
            return String.valueOf(date.getTime());
        }
    }
}
