package app.goods.mvp.vip;

/**
 * The presenter side of the VIP page.
 */
public interface IVipPresenter {

    /** Checks the VIP state or loads the goods when the page opens. */
    void scheduleCheck();

    /** The user tapped buy on a goods with the given pay mode. */
    void onPurchaseClick(int payMode, String goodsId);

    /** The page is gone: stop all work. */
    void release();
}
