package app.main.pay.vip.callback;

/**
 * Loads the user's orders for the order page.
 */
public interface PayClient {

    /** Loads the orders again. */
    void queryOrders();

    /** Restores the orders bought before. */
    void restoreOrders();
}
