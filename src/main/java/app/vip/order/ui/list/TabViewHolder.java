package app.vip.order.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView labelView;

    public int position;

    public TabViewHolder(View view, Function1<? super Integer, Unit> mClickCallback) {
        super(view);
        container = view.findViewById(2131363041);
        labelView = view.findViewById(2131363755);
        iconView = view.findViewById(2131362431);
        if (container != null) {
            container.setOnClickListener((View.OnClickListener)((it) -> {
                mClickCallback.invoke(position);
            }));
        }
    }

    public final void bind(TabAdapter.TabItem item, boolean isSelected, int position) {
        this.position = position;
        if (container != null) {
            container.setSelected(isSelected);
        }
        if (labelView != null) {
            labelView.setText(item.getTitle());
        }
        iconView.setSelected(isSelected);
        labelView.setTextColor(ContextCompat.getColorStateList(container.getContext(), item.getColorRes()));
        iconView.setImageResource(item.getIconRes());
    }

}
