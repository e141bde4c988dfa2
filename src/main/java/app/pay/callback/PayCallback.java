/*
 * Callback pair marking when a payment starts and when it finishes.
 */
package app.pay.callback;

public interface PayCallback {

    void onPayStarted();

    void onPayFinished();
}
