/*
 * Callback for loading a list of VIP orders, with a success flag and whether the load appended
 * more results.
 */
package app.pay.callback;

import com.brilaria.lazyprofit.bean.VipOrder;

import java.util.List;

import org.json.JSONException;

public interface OrderListener {

    /**
     * Implementations may throw JSONException while handling the loaded orders.
     */
    void onOrderListLoaded(boolean success, boolean isLoadMore, List<VipOrder> orders)
        throws JSONException;

    void onLoadFinished(boolean success);
}
