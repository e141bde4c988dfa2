package app.report.model;

import android.os.Bundle;

import app.bundle2.EventPayload;

/**
 * A report event: a subclass writes its fields into the event's extras, and flush sends them.
 */
public abstract class ReportBase extends EventPayload {

    public ReportBase(int eventCode) {
        super(eventCode);
    }

    public abstract void writeToBundle(Bundle bundle);

    /**
     * Existing extras are reused, so keys from an earlier call stay unless they are overwritten.
     * Each call sends again.
     */
    public void flush() {
        if (extras == null) {
            extras = new Bundle();
        }
        writeToBundle(extras);
        send();
    }
}
