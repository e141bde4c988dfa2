/*
 * Compares two epoch-millisecond timestamps field by field, using two shared static
 * GregorianCalendar instances in the default time zone. isSameDate passes a fixed field list to
 * cal1Isequal2ByField, which loads both timestamps into the calendars and checks each field in
 * turn.
 */
package app.install.dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateChecker {
    public static final DateChecker INSTANCE = new DateChecker();

    static {
        new SimpleDateFormat("yyyy/MM/dd");
    }
    final public static Calendar cal1 = new GregorianCalendar();
    final public static Calendar cal2 = new GregorianCalendar();

    public final boolean isSameDate(long timestamp1, long timestamp2) {
        // YEAR, MONTH, DAY_OF_YEAR
        return cal1Isequal2ByField(timestamp1, timestamp2, 1, 2, 6);
    }
    /**
     * Returns false at the first differing field. With no fields passed, the loop never runs and
     * the result is true.
     */
    public final boolean cal1Isequal2ByField(long timestamp1, long timestamp2, int... fields) {
        // Both calendars are reset here on every call, so state left by an earlier call never
        // affects the result.
        cal1.setTimeInMillis(timestamp1);
        cal2.setTimeInMillis(timestamp2);
        for (int field : fields) {
            if (cal1.get(field) != cal2.get(field)) {
                return false;
            }
        }
        return true;
    }
}
