package ads.presenter;

import androidx.annotation.Nullable;

/**
 * The base of a native ad: the ad's record (its title and when it was requested), the window after
 * startTime (endTime milliseconds long) in which it counts as fresh, the placement it is shown in,
 * its texts (label, button label), what it leads to (sourceId), the network's ad object (payload),
 * and whether it is loaded and whether it may not be shown (blocked).
 */
public abstract class AppContext {
    /**
     * Created with each ad, so record is never null unless replaced.
     */
    public Record record = new Record();
    public long startTime;
    /**
     * A length in milliseconds, not an end time. For example, startTime 1000 and endTime 300 make
     * the ad fresh from 1000 to 1300.
     */
    public long endTime;
    @Nullable
    public String label;
    @Nullable
    public String buttonLabel;
    @Nullable
    public String sourceId;
    @Nullable
    public Payload payload;
    public boolean loaded;
    public boolean blocked;

    /**
     * Ready means only loaded; blocked is not considered here.
     */
    public boolean isReady() {
        return loaded;
    }

    public boolean isBlocked() {
        return blocked;
    }

    @Nullable
    public String getButtonLabel() {
        return buttonLabel;
    }

    // Whether the ad may be shown again; a subclass narrows it by its freshness window.
    public boolean isEligible() {
        // Never eligible unless a subclass overrides this.
        return false;
    }

    @Nullable
    public abstract String getPlacementId();

    /**
     * The record of a native ad.
     */
    public static class Record {
        @Nullable
        public String title;
        public long timestamp;

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * The network's ad object, tagged with the id of the popup it is shown in.
     */
    public static class Payload {
        @Nullable
        private String tag;

        public void setTag(@Nullable String tag) {
            this.tag = tag;
        }

        @Nullable
        public String getTag() {
            return tag;
        }
    }
}
