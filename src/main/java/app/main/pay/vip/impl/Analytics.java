package app.main.pay.vip.impl;

import android.os.Handler;
import android.os.Looper;

import com.brilaria.lazyprofit.bean.VipOrder;

import org.json.JSONException;

import java.util.List;

import app.calendar.VipApi;
import app.lifecycle.ScopedRefHolder;
import app.link.nav.net.ApiResult;
import app.main.pay.vip.callback.PayClient;
import app.pay.callback.OrderPayCallback;
import app.pay.callback.PayStateListener;
import ui.loading.widget.overlay.AppContext;

/**
 * The order page's presenter: loads the user's orders from the VIP server off the main thread and
 * hands them to the page; paying an order needs a pay SDK, which answers "not paid" here.
 */
public class Analytics extends ScopedRefHolder implements OrderPayCallback, PayClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void queryOrders() {
        loadOrders(false);
    }

    @Override
    public void restoreOrders() {
        loadOrders(true);
    }

    private void loadOrders(boolean restore) {
        new Thread(() -> {
            List<VipOrder> orders = null;
            try {
                ApiResult<VipOrder> result = VipApi.INSTANCE.fetchOrderList(1, 100);
                orders = result == null ? null : result.getData();
            } catch (Exception e) {
                orders = null;
            }
            final List<VipOrder> loaded = orders;
            mainHandler.post(() -> deliver(restore, loaded));
        }).start();
    }

    private void deliver(boolean restore, List<VipOrder> orders) {
        PayStateListener listener = listener();
        if (listener == null) {
            return;
        }
        if (orders != null) {
            try {
                listener.onOrderListLoaded(true, true, orders);
            } catch (JSONException e) {
                // the page could not take the orders
            }
        }
        if (restore) {
            listener.onLoadFinished(orders != null);
        }
    }

    /** No pay SDK answers here: the order stays unpaid. */
    @Override
    public void payOrder(VipOrder order, String name, String id, String cardNumber, int year, String cvv) {
        PayStateListener listener = listener();
        if (listener != null) {
            listener.onStateChanged(false);
        }
    }

    @Override
    public void onPayStarted() {
    }

    @Override
    public void onPayFinished() {
    }

    private PayStateListener listener() {
        AppContext host = getHost();
        return host instanceof PayStateListener ? (PayStateListener) host : null;
    }
}
