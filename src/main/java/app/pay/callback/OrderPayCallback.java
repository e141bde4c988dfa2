/*
 * Adds to the pay start and finish callbacks a payOrder call that carries an order plus card
 * holder and card details.
 */
package app.pay.callback;

import com.brilaria.lazyprofit.bean.VipOrder;

public interface OrderPayCallback extends PayCallback {

    void payOrder(VipOrder order, String name, String id, String cardNumber, int year, String cvv);
}
