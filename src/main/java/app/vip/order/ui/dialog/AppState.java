/*
 * Shows a non-cancelable dialog for buying one VIP goods item. When the dialog is first created,
 * init checks the goods' extra: an empty bind goods id gives a two-column grid of pay types from a
 * lazily built TabAdapter, while a non-empty one sets cycleGoods and looks that id up in goodsList
 * to fill a price tip. show then chooses between the grid and the tip by that flag. Both click
 * handlers first require AdAvailability.isAllowed. The buy click passes the goods id, pay type and
 * parsed price to callback, and the close click runs onBuy.
 */
package app.vip.order.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.VipGoods;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.camera.wallpaper.ViewIds;
import app.camera.wallpaper.LookupHelper;
import app.image.core.ui.BaseDialog;
import app.vip.order.ui.list.TabAdapter;
import app.install.dialog.AdAvailability;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * 开通vip 弹窗
 */
public final class AppState extends BaseDialog {
    /**
     * Facing's create method only calls the constructor.
     */
    public static final Facing Companion;
    public final VipGoods goods;
    public final List<VipGoods> goodsList;
    /**
     * Set to true only in init, and only when the goods' extra has a non-empty bind goods id; show
     * and onBuyClick read it.
     */
    public boolean cycleGoods;


    /**
     * 开通vip 的回调
     *   invoke: goodsId,
     *   payType：支付类型
     *   goodsMoney： 商品的价格
     */
    public Function3<? super String, ? super Integer, ? super Double, Unit> callback;

    /**
     * 关闭弹窗
     */
    public Function0<Unit> onBuy;

    /**
     * The adapter is built by TabAdapterFactory on the first getTabAdapter call.
     */
    public final Lazy tabAdapterHolder = LazyKt.lazy(TabAdapterFactory.INSTANCE);

    static {
        LookupHelper.lookup("NwNJEBwUA00sPwQeWDwDJQNYOQIG");
        Companion = new Facing();
    }

    public AppState(Context context, VipGoods goods, List<VipGoods> goodsList) {
        super(context);
        this.goods = goods;
        this.goodsList = goodsList;
        setContentView(2131559183);
        // With back press and outside touches both disabled, the close button's listener is the
        // dialog's own way to react to closing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static final void onCloseClick(AppState dialog, View view) {
        // When ads are not allowed, the click is ignored.
        if (!AdAvailability.isAllowed()) return;

        if (dialog.onBuy != null) {
            dialog.onBuy.invoke();
        }
    }

    public static final void onBuyClick(AppState dialog, View view) {
        if (!AdAvailability.isAllowed()) return;

        // cycle goods are paid with the fixed type 52
        int payType = dialog.cycleGoods ? 52 : dialog.getTabAdapter().getSelectedItem().getType();
        double m = 0;
        try {
            // A null price makes parseDouble throw NullPointerException, which is caught like a
            // format error, so m stays 0.
            m = Double.parseDouble(dialog.goods.getPrice());
        } catch (Throwable th) {
            // an unparsable price is passed on as 0
        }
        // Without a callback, the buy click has no visible effect.
        if (dialog.callback != null) {
            dialog.callback.invoke(dialog.goods.getGoodsId(), payType, m);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs here once, after the constructor has set the content view, so findViewById can
        // find the views.
        init();
    }

    @Override
    public void show() {
        // On the first call, super.show creates the dialog, which runs onCreate and init, so
        // cycleGoods is already set when it is read below.
        super.show();
        if (cycleGoods) {
            ((RecyclerView)this.findViewById(ViewIds.rv_pay_type)).setVisibility(View.GONE);
            ((TextView)this.findViewById(ViewIds.tv_cycle_goods_tip)).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView)this.findViewById(ViewIds.rv_pay_type)).setVisibility(View.VISIBLE);
            ((TextView)this.findViewById(ViewIds.tv_cycle_goods_tip)).setVisibility(View.INVISIBLE);
        }
    }

    public final void setCallback(
            Function3<? super String, ? super Integer, ? super Double, Unit> callback) {
        this.callback = callback;
    }

    public final void init() {
        // Normal goods: the extra is missing, or its bind goods id is null or empty.
        if (this.goods.getExtra()==null || this.goods.getExtra().getBindGoodsId()==null || this.goods.getExtra().getBindGoodsId().length()==0) {
            ((RecyclerView)this.findViewById(ViewIds.rv_pay_type)).setLayoutManager(new GridLayoutManager(this.getContext(), 2));
            ((RecyclerView)this.findViewById(ViewIds.rv_pay_type)).setAdapter(this.getTabAdapter());
        } else {
            this.cycleGoods = true;
            String cycleGoodsId = ((this.goods.getExtra() == null) ? null :
                    this.goods.getExtra().getBindGoodsId());
            List<VipGoods> list = this.goodsList;
            VipGoods cycleGood = null;
            Iterator<VipGoods> iterator = list.iterator();

            // Linear search in which the first goods whose id equals the bind id wins. If none
            // matches, the tip text is left as the layout set it.
            while(iterator.hasNext()) {
                VipGoods goods = iterator.next();
                if (Intrinsics.areEqual(goods.getGoodsId(), cycleGoodsId)) {
                    cycleGood = goods;
                    break;
                }
            }

            if (cycleGood != null) {
                TextView tipView = (TextView)this.findViewById(ViewIds.tv_cycle_goods_tip);
                if (tipView != null) {
                    String template = tipView.getContext().getString(2131886866);
                    // For example, price "30" with unit suffix "月" gives "¥30/月", while a bound
                    // goods without extra gives "¥30/null".
                    Object[] args = new Object[]{"¥" + cycleGood.getPrice() + '/' + (cycleGood.getExtra() == null ? null : cycleGood.getExtra().getUnitSuffix())};
                    String format = String.format(template, Arrays.copyOf(args, args.length));
                    tipView.setText((CharSequence)format);
                }
            }
        }

        ((TextView)this.findViewById(ViewIds.tv_pay_title)).setText((CharSequence)this.goods.getGoodsName());
        ((TextView)this.findViewById(ViewIds.tv_pay_des)).setText((CharSequence)((String)((this.goods.getExtra() == null || this.goods.getExtra().getTag() == null || this.goods.getExtra().getTag().length() == 0) ? ((TextView)this.findViewById(ViewIds.tv_pay_des)).getContext().getString(2131887147) : (this.goods.getExtra() == null ? null : this.goods.getExtra().getTag())) + LookupHelper.lookup("Qaic") + this.goods.getPrice()));
        ((ImageView)this.findViewById(ViewIds.close_btn)).setOnClickListener((v) -> {
            onCloseClick(this, v);
        });
        ((TextView)this.findViewById(ViewIds.tv_buy_vip)).setOnClickListener((v) -> {
            onBuyClick(this, v);
        });
    }

    public final void setOnBuy(Function0<Unit> onBuy) {
        this.onBuy = onBuy;
    }

    public final TabAdapter getTabAdapter() {
        // The lazy value is computed once, and later calls return the same adapter.
        return (TabAdapter)this.tabAdapterHolder.getValue();
    }

    public static final class Facing {

        public final AppState create(Context context, VipGoods goods, List<VipGoods> goodsList) {

            return new AppState(context, goods, goodsList);
        }

        public Facing() {
        }
    }
}
