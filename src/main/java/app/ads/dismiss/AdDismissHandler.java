/*
 * Callback contract with two methods: a no-argument dismissal hook and an EventInfo receiver.
 */
package app.ads.dismiss;

import analytics.events.EventInfo;

public interface AdDismissHandler {

    void onAdDismissed();

    void onEventInfo(EventInfo evInfo);
}
