/*
 * Pages through the user's VIP orders. Each load makes the network call on a new thread and posts
 * the outcome to the main looper, where the page counter advances and the caller's callback runs.
 * loadOrders continues from the next page, while reloadOrders restarts at page 1.
 */
package repository;

import android.os.Handler;
import android.os.Looper;

import com.brilaria.lazyprofit.bean.ReturnPageData;
import com.brilaria.lazyprofit.bean.VipOrder;

import java.util.ArrayList;
import java.util.List;

import app.calendar.VipApi;
import app.link.nav.net.ApiResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import order.ChannelRegistry;

/**
 * Loads the user's orders from the VIP server, 10 a page, off the main thread. Paying needs a pay
 * SDK, which is not here: every payment answers "not paid".
 */
public class ChannelRegistryImpl implements ChannelRegistry {
    private static final int PAGE_SIZE = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The page the next loadOrders call fetches. It advances only after a successful load, so a
     * failed page is fetched again on the next call.
     */
    private int nextPage = 1;

    @Override
    public void loadOrders(Function1<ReturnPageData<VipOrder>, Unit> onLoaded, Function1<String, Unit> onError) {
        load(nextPage, onLoaded, onError);
    }

    @Override
    public void reloadOrders(Function1<ReturnPageData<VipOrder>, Unit> onLoaded, Function1<String, Unit> onError) {
        nextPage = 1;
        load(1, onLoaded, onError);
    }

    private void load(int page, Function1<ReturnPageData<VipOrder>, Unit> onLoaded, Function1<String, Unit> onError) {
        new Thread(() -> {
            List<VipOrder> orders;
            String error = null;
            try {
                ApiResult<VipOrder> result = VipApi.INSTANCE.fetchOrderList(page, PAGE_SIZE);
                // A null result or null data counts as an empty page, not as an error.
                orders = result == null || result.getData() == null ? new ArrayList<>() : result.getData();
            } catch (Exception e) {
                // A null list marks failure for the posted block. The message is "null" when the
                // exception carries none.
                orders = null;
                error = String.valueOf(e.getMessage());
            }
            final List<VipOrder> loaded = orders;
            final String message = error;
            mainHandler.post(() -> {
                if (loaded == null) {
                    onError.invoke(message);
                    return;
                }
                ReturnPageData<VipOrder> data = new ReturnPageData<>();
                data.setDataList(loaded);
                data.setCurrentPage(page);
                // A short page ends the list: 10 orders leave it open, while 7 mark the end. A
                // final page of exactly 10 therefore needs one more, empty load before the end is
                // reported.
                data.setEnd(loaded.size() < PAGE_SIZE);
                nextPage = page + 1;
                onLoaded.invoke(data);
            });
        }).start();
    }

    @Override
    public void placeOrder(VipOrder order, String payType, String payChannel, String scene, int payMode,
            String extraInfo, Function2<Boolean, String, Unit> onResult) {
        mainHandler.post(() -> onResult.invoke(false, ""));
    }
}
