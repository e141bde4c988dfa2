package order;

import com.brilaria.lazyprofit.bean.VipOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The orders of the refund/order page: loads them and pays one through a pay channel; the result
 * (paid, message) comes on the main thread.
 */
public interface ChannelRegistry extends OrderLoader {

    /**
     * The Boolean in onResult tells whether the order was paid; the String carries the message
     * that goes with it.
     */
    void placeOrder(VipOrder order, String payType, String payChannel, String scene, int payMode,
            String extraInfo, Function2<Boolean, String, Unit> onResult);
}
