/*
 * Shows a list of TreeNode names as chips and lets the user pick one while the device has a
 * network connection. The context is taken from the parent in onCreateViewHolder, so getContext
 * works only after a holder has been created. A tap that passes the checks sets clickable to
 * false, records the position in selectedPosition, redraws every chip and then calls onItemClick.
 * resetSelection, or setItems which calls it, clears the selection and turns clicks back on.
 */
package app.lockscreen.preview;

import static app.install.dialog.ToastUtils.showMessageRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.lockscreen.R;
import app.ai.model.TreeNode;
import app.ui.component.ViewHelper;
import app.media.store.cache.ScreenUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipHolder> {
    public ArrayList<TreeNode> cover;
    /**
     * Index of the highlighted chip, or -1 when no chip is selected.
     */
    public int selectedPosition;
    /**
     * Set to false by the first accepted tap, so later taps do nothing until resetSelection runs.
     */
    public boolean clickable;
    public Function2<? super TreeNode, ? super Integer, Unit> onItemClick;

    public final static class ChipHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ChipHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }

        public final TextView getTextView() {
            return textView;
        }
    }

    public ChipAdapter(ArrayList<TreeNode> cover) {
        this.cover = cover;
        this.selectedPosition = -1;
        this.clickable=true;
    }

    public Context context;

    // Throws if the context has not been set by onCreateViewHolder yet.
    public final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        return context;
    }

    @Override
    public int getItemCount() {
        return this.cover == null ? null : this.cover.size();
    }

    public final Function2<TreeNode, Integer, Unit> getOnItemClick() {
        return (Function2) this.onItemClick;
    }

    /**
     * Returns the clickable flag, not the list.
     */
    public final boolean getCover() {

            return clickable;

    }

    public final void setOnItemClick(Function2<? super TreeNode, ? super Integer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        TreeNode item = (TreeNode) this.cover.get(position);
        // Unselected chips use one text colour while clicks are allowed and another once a chip
        // has been picked, so a redraw after a pick changes every row.
        if (position != this.selectedPosition) {
            if (this.clickable)
                holder.getTextView().setTextColor(this.getContext().getResources().getColor(R.color.cardview_shadow_end_color));
            else
                holder.getTextView().setTextColor(this.getContext().getResources().getColor(R.color.cardview_shadow_start_color));

            holder.getTextView().setBackground(this.getContext().getResources().getDrawable(R.drawable.bg_chip));
        } else {
            holder.getTextView().setTextColor(this.getContext().getResources().getColor(R.color.white));
            holder.getTextView().setBackground(this.getContext().getResources().getDrawable(R.drawable.bg_chip_selected));
        }

        holder.getTextView().setText(item.getName());
        // position and item are captured at bind time, so the listener reports the position the
        // row had when it was last bound.
        ViewHelper.ViewClicks.bindClick(holder.getTextView(), new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                this.onClick(textView);
                return Unit.INSTANCE;
            }

            public final void onClick(TextView textView) {
                if (!ScreenUtils.isNetworkConnected(ChipAdapter.this.getContext()))
                    showMessageRes(ChipAdapter.this.getContext(), R.string.error_check_network);
                else
                {
                    // For example, with selectedPosition -1, a tap on position 2 sets clickable to
                    // false and selectedPosition to 2. After the redraw, chip 2 is white on the
                    // selected background and the others switch to the non-clickable colour.
                    if (ChipAdapter.this.getCover()) {
                        setClickable(false);
                        setSelectedPosition(position);
                        // Rebinds every row so the old highlight is cleared and all unselected
                        // chips pick up the new colour.
                        ChipAdapter.this.notifyDataSetChanged();
                        Function2<TreeNode, Integer, Unit> clickListener = ChipAdapter.this.getOnItemClick();
                        if (clickListener != null) {
                            clickListener.invoke(item, position);
                        }
                    }
                }
            }
        });
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.setContext(parent.getContext());
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_chip, parent, false);
        return new ChipHolder(view);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Swaps the list and, through resetSelection, redraws with no chip selected.
     */
    public final void setItems(ArrayList<TreeNode> list) {
        this.cover = list;
        this.resetSelection();
    }

    public final void resetSelection() {
        this.selectedPosition = -1;
        this.clickable=true;
        this.notifyDataSetChanged();
    }


    public final void setClickable(boolean clickable) {

        this.clickable=clickable;
    }
}
