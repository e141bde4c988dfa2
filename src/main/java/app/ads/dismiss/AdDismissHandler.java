package app.ads.dismiss;

import app.cache.internal.view.EventInfo;

public interface AdDismissHandler {

    void onAdDismissed();

    /**
     * Second callback beside dismissal; implementers must provide both, even if one is unused.
     */
    void onEventInfo(EventInfo evInfo);
}
