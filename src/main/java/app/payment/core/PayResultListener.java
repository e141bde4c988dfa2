package app.payment.core;

/**
 * Told how a payment started outside the page ended.
 */
public interface PayResultListener {
    /**
     * Called through PayManager on whichever thread notifies, and only while registered.
     */
    void onPayFailed(String reason);

    void onPaySuccess();
}
