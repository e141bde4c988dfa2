/*
 * Holds downgrade state for one app key, restored from shared preferences, along with a fixed
 * table of five rows of three longs. The constructor reads the last downgrade time for the key and
 * keeps the stored downgrade index only while that time is recent. Otherwise it clears both stored
 * entries and starts from index zero. Whether downgrade is active is read from the settings
 * holder, not from this state.
 */
package analytics.events;

public class DowngradeStrategy {
    public static final long[][] LEVEL_TABLE;
    public int level;
    public SettingsHolder settings;
    public int retryCount;
    public String appKey;
    public long checkTime;
    public long downgradeTime;
    public int downgradeIndex;

    static {
        long[] level0 = {120000L, 0L, 12L};
        long[] level1 = {120000L, 5L, 1L};
        long[] level2 = {240000L, 5L, 1L};
        long[] level3 = {480000L, 4L, 1L};
        // Five rows indexed from zero; the first value stays at 120000 for rows zero and one, then
        // doubles each row up to 960000.
        LEVEL_TABLE = new long[][]{level0, level1, level2, level3, new long[]{960000L, 2L, 1L}};
    }

    public DowngradeStrategy(String appKey, SettingsHolder settings) {
        this.appKey = appKey;
        this.settings = settings;

        this.downgradeIndex = 0;
        long lastDowngradeTime = settings.prefs.getLong(BadgeDelegate.buildKey(new StringBuilder(), appKey, "downgrade_time"), 0L);
        // a stored downgrade state is only honoured for three hours
        if (System.currentTimeMillis() - lastDowngradeTime < 10800000) {
            this.downgradeIndex = settings.prefs.getInt(appKey + "downgrade_index", 0);
        } else {
            // Dropping stale entries means later constructions also start from index zero until a
            // new time is stored.
            settings.prefs.edit().remove(appKey + "downgrade_time").remove(appKey + "downgrade_index").apply();
        }
    }

    public final boolean isDowngraded() {
        return this.settings.downgrade.isEnabled();
    }
}
