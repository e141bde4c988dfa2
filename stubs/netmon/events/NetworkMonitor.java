// Stand-in for the network-monitoring SDK's entry point (netmon.events; not served by any registry): it keeps the configuration and monitors nothing.
package netmon.events;

import app.net.MonitorConfig;

public final class NetworkMonitor {
    private static volatile MonitorConfig config;

    private NetworkMonitor() {
    }

    public static void configure(MonitorConfig monitorConfig) {
        config = monitorConfig;
    }

    public static MonitorConfig getConfig() {
        return config;
    }
}
