package common.ui.detail;

/**
 * The user's wallpaper subscription setting, kept as JSON under "subscribeSettingKey": whether it
 * is on, the chosen change interval and the chosen play order (2 = random).
 */
public class Picture {
    public long intervalId;
    public long orderId;
    public boolean enabled;

    /**
     * No range checks: any interval or order id is kept as given.
     */
    public Picture(long intervalId, long orderId, boolean enabled) {
        this.intervalId = intervalId;
        this.orderId = orderId;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(long intervalId) {
        this.intervalId = intervalId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /** The change interval, the same value as {@link #getIntervalId()}. */
    public long getInterval() {
        return intervalId;
    }

    /** The play order, the same value as {@link #getOrderId()}. */
    public long getType() {
        return orderId;
    }
}
