// Stand-in for the QQ SDK's com.tencent.connect.common.UIListenerManager (the QQ SDK is not served by any registry): the listeners of pending QQ requests (none are kept here).
package com.tencent.connect.common;

import java.util.HashMap;
import java.util.Map;

import event.EventListener;

public final class UIListenerManager {
    private static final UIListenerManager INSTANCE = new UIListenerManager();

    private final Map<String, EventListener> listeners = new HashMap<>();

    private UIListenerManager() {
    }

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    public synchronized EventListener getListener(String action) {
        return listeners.get(action);
    }
}
