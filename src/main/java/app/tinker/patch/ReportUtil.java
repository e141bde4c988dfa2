/*
 * Each call builds and sends one analytics event tagged HotPatch, naming the step and its value;
 * reportEvent also sets an extra field, while reportPatchEvent leaves it unset.
 */
package app.tinker.patch;

import app.cache.internal.event.EventBuilder;

/**
 * Reports the steps of the hot patch process as analytics events.
 */
public final class ReportUtil {
    private static final String TAG = "HotPatch";

    private ReportUtil() {
    }

    public static void reportEvent(String event, String value, String extra) {
        // A fresh builder on each call keeps fields from carrying over between events.
        new EventBuilder()
                .setTag(TAG)
                .setEventName(event)
                .setValue(value)
                .setExtra(extra)
                .build()
                .send();
    }

    public static void reportPatchEvent(String event, String value) {
        new EventBuilder()
                .setTag(TAG)
                .setEventName(event)
                .setValue(value)
                .build()
                .send();
    }
}
