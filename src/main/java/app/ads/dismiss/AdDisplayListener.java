/*
 * Extends AdDismissHandler, so implementers must supply onAdDisplayed, onAdDismissed and
 * onEventInfo.
 */
package app.ads.dismiss;

public interface AdDisplayListener extends AdDismissHandler {

    void onAdDisplayed();
}
