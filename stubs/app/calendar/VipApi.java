// Stand-in for the VIP SDK's status call (app.calendar.VipApi; no VIP server is reachable): no VIP rights are known, so the user is not VIP.
package app.calendar;

public final class VipApi {
    public static final VipApi INSTANCE = new VipApi();

    private VipApi() {
    }

    public VipRights fetchVipStatus() {
        return null;
    }

    /** No order can be made without the VIP server: no order (the page then says the request failed). */
    public String buyGoods(String goodsId, String count, boolean autoRenew, String payload) {
        return null;
    }

    /** Nothing was ever bought through the stand-in: an empty page of orders. */
    public app.link.nav.net.ApiResult<com.brilaria.lazyprofit.bean.VipOrder> fetchOrderList(int page, int size) {
        return new app.link.nav.net.ApiResult<>();
    }

    /** No goods are offered by the stand-in: an empty list of groups. */
    public java.util.List<com.data.VipGoodsGroup> fetchGoodsGroups(boolean force) {
        return java.util.Collections.emptyList();
    }
}
