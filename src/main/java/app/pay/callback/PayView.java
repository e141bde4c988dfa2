/*
 * View contract for a goods payment screen: it shows or hides loading, shows a title and success,
 * sets a status position and renders the list of VipGoods.
 */
package app.pay.callback;

import com.data.VipGoods;

import java.util.List;

import ui.loading.widget.overlay.AppContext;

public interface PayView extends AppContext {

    void setStatus(int position);

    void showLoading();

    void showTitle();

    void showPaySuccess();

    void hideLoading();

    void showGoods(List<VipGoods> goods);
}
