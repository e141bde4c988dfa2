package order;

import com.brilaria.lazyprofit.bean.ReturnPageData;
import com.brilaria.lazyprofit.bean.VipOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the user's orders page by page; each answer comes on the main thread.
 */
public interface OrderLoader {

    /** Loads the next page. */
    void loadOrders(Function1<ReturnPageData<VipOrder>, Unit> onLoaded, Function1<String, Unit> onError);

    /** Loads the first page again. */
    void reloadOrders(Function1<ReturnPageData<VipOrder>, Unit> onLoaded, Function1<String, Unit> onError);
}
