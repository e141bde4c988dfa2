// Stand-in for the network-monitoring SDK's okhttp event-listener factory (netmon.events; not served by any registry): it records nothing, every call gets okhttp's no-op listener.
package netmon.events;

import okhttp3.Call;
import okhttp3.EventListener;

public class MetricsEventListenerFactory implements EventListener.Factory {

    public MetricsEventListenerFactory(boolean enabled) {
    }

    @Override
    public EventListener create(Call call) {
        return EventListener.NONE;
    }
}
