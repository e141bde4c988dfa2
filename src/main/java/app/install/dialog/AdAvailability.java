/*
 * Throttles an action through one shared timestamp that each passing check resets.
 */
package app.install.dialog;

public class AdAvailability {
    public static long lastTriggerTime = 0L;

    public static boolean isIntervalElapsed(long etime) {
        long ctime = System.currentTimeMillis();
        // Math.abs also lets a backwards clock jump pass; e.g. with etime 500, a call 600 ms after
        // the last pass succeeds.
        boolean b = Math.abs(ctime - lastTriggerTime) > etime;
        if (b) {
            lastTriggerTime = ctime;
        }
        return b;
    }

    public static boolean isAllowed() {
        return isIntervalElapsed(500L);
    }

}
