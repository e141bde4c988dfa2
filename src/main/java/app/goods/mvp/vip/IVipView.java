package app.goods.mvp.vip;

import android.content.Context;

/**
 * The view side of the VIP page: it only has to hand out its context.
 */
public interface IVipView {
    /**
     * BaseVipPresenter also checks whether the view is an AppContext.
     */
    Context getViewContext();
}
