package app.vip.order.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilaria.lazyprofit.bean.VipOrder;

import app.loadmore.footer.BaseAdapter;
import app.loadmore.footer.LoadMoreAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderListAdapter extends LoadMoreAdapter<VipOrder> {

    public final Function1<Integer, Unit> onItemClick;

    public OrderListAdapter(Function1<? super Integer, Unit> onItemClick) {
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    @Override
    public void onBindItem(BaseAdapter.BaseViewHolder holder, int position) {
        VipOrder data = getData(position);
        if (data == null) {
            return;
        }
        if (holder instanceof OrderItemHolder) {
            ((OrderItemHolder) holder).bind(data, position);
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131559253, parent, false);
        return new OrderItemHolder(itemView, onItemClick);
    }

}
