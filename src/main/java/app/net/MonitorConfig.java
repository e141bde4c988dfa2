package app.net;

/**
 * Settings of the network monitor: whether it records request metrics, and who receives them.
 */
public class MonitorConfig {
    public boolean enabled;
    public MetricsListener listener;

    /**
     * RequestManager.configureMonitor hands this to NetworkMonitor as it is.
     */
    public MonitorConfig(boolean enabled, MetricsListener listener) {
        this.enabled = enabled;
        this.listener = listener;
    }
}
