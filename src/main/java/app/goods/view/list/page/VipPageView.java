package app.goods.view.list.page;

import app.goods.mvp.vip.IVipView;

/**
 * The VIP purchase page as the presenter sees it.
 */
public interface VipPageView extends IVipView {
    /**
     * Pay results arrive through these two. showUserInfo takes only the display name.
     */
    void onPayFailed();

    void onPaySuccess();

    void showUserInfo(String name);
}
