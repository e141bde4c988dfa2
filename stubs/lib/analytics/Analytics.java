// Stand-in for the maker's analytics SDK (lib.analytics; not served by any registry): keeps the app info it is started with and the last events it is given; nothing is sent.
package lib.analytics;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.cache3.BaseAppInfo;

public final class Analytics {
    private static final int MAX_EVENTS = 200;

    private static Application application;
    private static BaseAppInfo appInfo;
    private static final LinkedList<Event> events = new LinkedList<>();

    private Analytics() {
    }

    public static void start(Application app, Class<? extends BaseAppInfo> infoClass) {
        application = app;
        try {
            appInfo = infoClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            appInfo = null;
        }
    }

    public static BaseAppInfo getAppInfo() {
        return appInfo;
    }

    // One event: the tag of its source (null when it has none), its code and its values.
    public static void logEvent(String tag, int code, Bundle extras) {
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.removeFirst();
            }
            events.addLast(new Event(tag, code, extras == null ? new Bundle() : new Bundle(extras)));
        }
    }

    // The events kept, oldest first.
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static final class Event {
        public final String tag;
        public final int code;
        public final Bundle extras;

        Event(String tag, int code, Bundle extras) {
            this.tag = tag;
            this.code = code;
            this.extras = extras;
        }
    }
}
