/*
 * Re-exports string resource identifiers for the app name and relative time labels as constants.
 */
package analytics.events;

public final class TimeStringIds {

    public static final int app_name = R.string.app_name;
    public static final int hours_ago = R.string.hours_ago;
    public static final int just_now = R.string.just_now;
    public static final int minutes_ago = R.string.minutes_ago;
}
