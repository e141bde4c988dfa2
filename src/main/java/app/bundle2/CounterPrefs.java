package app.bundle2;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import app.camera.wallpaper.LookupHelper;

import app.prefs2.PrefsStore;

public class CounterPrefs {
    private static final String TAG = LookupHelper.lookup("");
    public static final String PREFS_NAME = LookupHelper.lookup("");
    // Key of the running total kept by incrementTotalCount.
    public static final String DATE_KEY = LookupHelper.lookup("");
    public static final String COUNT_KEY = LookupHelper.lookup("");
    public static final String LAST_DATE_KEY = LookupHelper.lookup("");

    public static long getLastResetTime(Context context) {
        return PrefsStore.getLong(PREFS_NAME, context, LAST_DATE_KEY, 0);
    }

    public static int incrementDailyCount(Context context, int n) {
        long currentTime = System.currentTimeMillis();
        if (!isSameDay(new Date(getLastResetTime(context)), new Date(currentTime))) {
            saveDailyCount(context, 0);
        }
        int newCount = PrefsStore.getInt(PREFS_NAME, context, COUNT_KEY, 0) + n;
        saveDailyCount(context, newCount);
        return newCount;
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date1);
        return calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 0;
    }

    public static void saveDailyCount(Context context, int count) {
        saveLastResetTime(context, System.currentTimeMillis());
        PrefsStore.putInt(PREFS_NAME, context, COUNT_KEY, count);
    }

    public static void saveTotalCount(Context context, int count) {
        PrefsStore.putInt(PREFS_NAME, context, DATE_KEY, count);
    }

    public static void saveLastResetTime(Context context, long timestamp) {
        PrefsStore.putLong(PREFS_NAME, context, LAST_DATE_KEY, timestamp);
    }

    public static int incrementTotalCount(Context context, int increment) {
        int newTotal = PrefsStore.getInt(PREFS_NAME, context, DATE_KEY, 0) + increment;
        saveTotalCount(context, newTotal);
        return newTotal;
    }


}
