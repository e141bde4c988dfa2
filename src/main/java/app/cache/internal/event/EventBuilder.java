/*
 * Collects an analytics event's fields through chained setters. build then copies the set ones
 * into a Bundle and wraps it with the tag in an Event, and send logs that Event through
 * AppUtils.logEvent with event code 0. The setters may be called in any order and again, with the
 * last value kept. One builder may build several times, each into a new Bundle.
 */
package app.cache.internal.event;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.internal.AppUtils;

/**
 * Builds one analytics event of the ad modules (tag, name, category, action, value, extra, elapsed
 * time, count); build() gives the event, whose send() hands it to the app's event dispatcher.
 */
public final class EventBuilder {
    public static final int EVENT_CODE = 0;

    /**
     * Every field starts null, and any still null when build runs is left out of the Bundle.
     */
    private String tag;
    private String eventName;
    private Integer elapsedTime;
    private String category;
    private String value;
    private String action;
    private String extra;
    private Integer count;

    public EventBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public EventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventBuilder setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public EventBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public EventBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public EventBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public EventBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public EventBuilder setCount(@Nullable Integer count) {
        this.count = count;
        return this;
    }

    /**
     * The tag goes to the Event, not the Bundle; e.g. calling only setEventName("x") and
     * setCount(3) gives a Bundle holding just event_name and count.
     */
    public Event build() {
        Bundle bundle = new Bundle();
        putIfSet(bundle, "event_name", eventName);
        putIfSet(bundle, "category", category);
        putIfSet(bundle, "action", action);
        putIfSet(bundle, "value", value);
        putIfSet(bundle, "extra", extra);
        if (elapsedTime != null) {
            bundle.putInt("elapsed_time", elapsedTime);
        }
        if (count != null) {
            bundle.putInt("count", count);
        }
        return new Event(tag, bundle);
    }

    /**
     * Leaves the key out for a null value; an empty string is still put.
     */
    private static void putIfSet(Bundle bundle, String key, @Nullable String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    public static final class Event {
        private final String tag;
        private final Bundle bundle;

        /**
         * Package-private, so Events are made by build.
         */
        Event(String tag, Bundle bundle) {
            this.tag = tag;
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }

        /**
         * Sends the same Bundle on each call, so anything changed through getBundle beforehand is
         * sent too.
         */
        public void send() {
            AppUtils.logEvent(tag, EVENT_CODE, bundle);
        }
    }
}
