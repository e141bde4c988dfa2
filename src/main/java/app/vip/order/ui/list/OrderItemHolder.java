package app.vip.order.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.app.CameraApp;
import com.brilaria.lazyprofit.bean.VipOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.camera.wallpaper.LookupHelper;
import app.loadmore.footer.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderItemHolder extends BaseAdapter.BaseViewHolder {

    public final TextView goodsNameView;
    public final TextView periodView;
    public final TextView payTimeView;
    public final TextView orderIdView;
    public final ImageView actionButton;
    public final TextView priceView;
    public final ImageView statusIcon;
    public final TextView badgeView;

    public int position;

    public OrderItemHolder(View view, Function1<? super Integer, Unit> callback) {
        super(view);
        goodsNameView = view.findViewById(2131363747);
        payTimeView = view.findViewById(2131363753);
        periodView = view.findViewById(2131363797);
        orderIdView = view.findViewById(2131363751);
        actionButton = view.findViewById(2131362408);
        priceView = view.findViewById(2131363761);
        statusIcon = view.findViewById(2131362443);
        badgeView = view.findViewById(2131363763);

        if (actionButton != null) {
            actionButton.setOnClickListener((View.OnClickListener) (v) -> {
                callback.invoke(position);
            });
        }
    }

    public final void bind(VipOrder order, int position) {
        this.position = position;
        
        if (goodsNameView != null) {
            goodsNameView.setText(order.getGoodsName());
        }

        if (periodView != null) {
            periodView.setText(CameraApp.Companion.getInstance().getString(2131886870) + formatDate(order.getStartTime()) + "-" + formatDate(order.getEndTime()));
        }

        String orderIdText = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(2131887180), order.getOrderId());
        if (orderIdView != null) {
            orderIdView.setText(orderIdText);
        }

        String payTimeText = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(2131887182), formatPayTime(order.getPayTime()));
        if (payTimeView != null) {
            payTimeView.setText(payTimeText);
        }

        String priceText = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(2131887185), order.getPrice());
        if (priceView != null) {
            priceView.setText(priceText);
        }

        if (order.getOrderStatus() == 5) {
            if (badgeView != null) badgeView.setVisibility(View.VISIBLE);
            if (statusIcon != null) statusIcon.setImageResource(2131231600);
        } else {
            if (badgeView != null) badgeView.setVisibility(View.GONE);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis < order.getStartTime()) {
                if (statusIcon != null) statusIcon.setImageResource(2131231603);
            } else if (currentTimeMillis > order.getStartTime() && currentTimeMillis < order.getEndTime()) {
                if (statusIcon != null) statusIcon.setImageResource(2131231601);
            } else if (currentTimeMillis > order.getEndTime()) {
                // 已过期
                if (statusIcon != null) statusIcon.setImageResource(2131231602);
            }
        }
    }

    public final String formatDate(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(LookupHelper.lookup(""));
        return sdf.format(new Date(timeInMillis));
    }

    public final String formatPayTime(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(LookupHelper.lookup(""));
        return sdf.format(new Date(timeInMillis));
    }
}
