/*
 * Provides current-time helpers: the English weekday name for today, and the current time
 * formatted with a caller-supplied SimpleDateFormat pattern. Both use the default time zone.
 */
package app.install.dialog;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    public static String getWeekdayName() {
        String[] AllDays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        Calendar currentDate = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index into
        // AllDays; for example, Wednesday is 4, giving index 3.
        int dayOfWeek = currentDate.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return AllDays[dayOfWeek];
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatNow(String pattern) {
        Date currentTime = new Date();
        // A new formatter is built on each call, and an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(currentTime);
    }

}
