package network;

import app.image.core.ContextHolder;
import app.media.store.cache.ScreenUtils;

/**
 * Whether the device has a connected network now.
 */
public final class Network {

    public static final Network INSTANCE = new Network();

    private Network() {
    }

    public boolean isNetworkAvailable() {
        // The context is read on every call, not kept.
        return ScreenUtils.isNetworkAvailable(ContextHolder.getContext());
    }
}
