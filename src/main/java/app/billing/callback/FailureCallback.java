package app.billing.callback;

/**
 * Told when a payment fails: plainly, or with a toast telling the user why.
 */
public interface FailureCallback {

    void onFail();

    /**
     * The toast variant also tells the user why the payment failed.
     */
    void onFailWithToast();
}
