/*
 * Acts as both the page view of VipPurchaseManager and its payment callback. onCreate reads the
 * title argument. onViewCreated attaches the presenter, fills the header, benefits text, goods
 * list and buy button, and then schedules a check. Goods reach the adapter through showGoods, and
 * the buy button sends the adapter's selected goods id back to the presenter. A successful payment
 * hands RESULT_OK to the host activity and finishes it, while onDestroy releases the presenter and
 * cancels the adapter's countdowns.
 */
package app.vip.purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.data.VipGoods;

import java.util.List;

import app.camera.wallpaper.ViewIds;
import app.goods.view.list.GoodsAdapter;
import app.goods.view.list.loader.VipPurchaseManager;
import app.goods.view.list.page.VipPageView;
import app.image.core.ui.LoadingDialog;
import app.install.dialog.ToastUtils;
import app.media.store.cache.DialogUtil;
import app.pay.callback.PayView;
import common.StringRes;
import kotlin.Unit;

/**
 * Base of the VIP purchase page: a header, the benefits text, the list of goods and a buy button.
 * Subclasses choose the header and how the goods are laid out; VipPurchaseManager loads the goods
 * and runs the purchase.
 */
public abstract class VipBuyFragment extends Fragment implements VipPageView, PayView {

    /** Argument: the picture shown at the top instead of the animation. */
    public static final String ARG_TITLE = "title";

    /**
     * There is one presenter per fragment instance; it is attached again in each onViewCreated and
     * released only in onDestroy.
     */
    private final VipPurchaseManager presenter = new VipPurchaseManager();
    /**
     * Stays null until onViewCreated, which is why showGoods and onDestroy check it.
     */
    private GoodsAdapter goodsAdapter;
    private String title;
    /**
     * Made on the first showLoading, and only if the fragment has an activity then.
     */
    private LoadingDialog loadingDialog;

    public abstract String getBenefitsText();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void setupHeader();

    public abstract void clearViewCache();

    public abstract View findView2(int id);

    /** No spacing between the goods unless a subclass adds it. */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public final GoodsAdapter getGoodsAdapter() {
        return goodsAdapter;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Null when there are no arguments or no ARG_TITLE entry.
        title = args == null ? null : args.getString(ARG_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_buy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching first means any call the presenter makes during the steps below already
        // reaches this fragment.
        presenter.attachView(this);
        setupHeader();
        TextView benefits = view.findViewById(R.id.tv_vip_benefits);
        if (benefits != null) {
            benefits.setText(getBenefitsText());
        }
        // The item callback does nothing; the buy button reads the selection from the adapter
        // instead.
        goodsAdapter = new GoodsAdapter((goods, position) -> Unit.INSTANCE);
        // If the subclass finds no list, the adapter still receives goods but nothing shows them.
        RecyclerView list = (RecyclerView) findView2(ViewIds.recyclerView);
        if (list != null) {
            list.setLayoutManager(createLayoutManager());
            RecyclerView.ItemDecoration decoration = createItemDecoration();
            if (decoration != null) {
                list.addItemDecoration(decoration);
            }
            list.setAdapter(goodsAdapter);
        }
        View buy = findView2(ViewIds.tv_buy_vip);
        if (buy != null) {
            buy.setOnClickListener(v -> {
                // Without a selected item the tap is ignored.
                VipGoods goods = goodsAdapter.getSelectedGoods();
                if (goods != null) {
                    presenter.onPurchaseClick(0, goods.getGoodsId());
                }
            });
        }
        // Runs last, after the list and button are wired up.
        presenter.scheduleCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        if (goodsAdapter != null) {
            goodsAdapter.cancelCountdowns();
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void showGoods(List<VipGoods> goods) {
        // Goods that arrive before the view is created are dropped.
        if (goodsAdapter != null) {
            goodsAdapter.updateGoods(goods);
        }
    }

    @Override
    public void onPaySuccess() {
        // Both success callbacks end in the same result-and-finish step.
        showPaySuccess();
    }

    @Override
    public void showPaySuccess() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** A refused or cancelled payment: the loading goes and the user is told that it failed. */
    @Override
    public void onPayFailed() {
        hideLoading();
        ToastUtils.show(getContext(), StringRes.payment_failed);
    }

    @Override
    public void showUserInfo(String name) {
    }

    @Override
    public void setStatus(int position) {
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // loadingDialog can still be null here when the fragment had no activity.
        DialogUtil.showDialog(loadingDialog);
    }

    @Override
    public void showTitle() {
        // setupHeader may run more than once, so a subclass's version must tolerate repeat calls.
        setupHeader();
    }

    @Override
    public void hideLoading() {
        // Before any showLoading, loadingDialog is still null here.
        DialogUtil.dismissDialog(loadingDialog);
    }
}
