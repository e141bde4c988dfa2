package report;

import java.util.Collections;

import app.core.stats.report.EventTracker;

/**
 * One report event: setEvent(name).build().send() records it with the app's event tracker.
 */
public class WallpaperItem {
    private String event;

    public WallpaperItem setEvent(String event) {
        this.event = event;
        return this;
    }

    public WallpaperItem build() {
        return this;
    }

    public void send() {
        // Sent with no parameters; without setEvent the event name passed is null.
        EventTracker.INSTANCE.record(event, Collections.emptyMap());
    }
}
