/*
 * A single shared instance keeps at most one listener, and setting another replaces it. Each
 * notify reaches only the current listener, or nobody when it is null.
 */
package app.payment.core;

/**
 * Hands the result of a payment to the page that waits for it.
 */
public final class PayManager {
    public static final PayManager INSTANCE = new PayManager();

    private PayResultListener payResultListener;

    private PayManager() {
    }

    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }

    public PayResultListener getPayResultListener() {
        return payResultListener;
    }

    public void notifyPaySuccess() {
        // Read once into a local, so a listener cleared between the check and the call is not used
        // as null.
        PayResultListener listener = payResultListener;
        if (listener != null) {
            listener.onPaySuccess();
        }
    }

    public void notifyPayFailed(String reason) {
        PayResultListener listener = payResultListener;
        if (listener != null) {
            listener.onPayFailed(reason);
        }
    }
}
