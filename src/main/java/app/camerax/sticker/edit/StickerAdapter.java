/*
 * Shows each CheckedSticker as a row with its drawable and an indicator coloured by its checked
 * flag. Each bind installs a StickerClick for that row. The click adds the sticker to the owning
 * fragment and moves the checked mark. The list is shared with those clicks, which change the
 * flags and call notifyItemChanged so the affected rows bind again with the new colours.
 */
package app.camerax.sticker.edit;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.camerax.R;
import app.camerax.sticker.StickerItem;
import app.camerax.ui.StickerItemBinding;
import app.ui.component.ViewHelper.ViewClicks;

import kotlin.jvm.internal.Intrinsics;

public final class StickerAdapter extends RecyclerView.Adapter<AppContext.StickerHolder> {
    /**
     * Supplies the context for inflating rows and resolving indicator colours.
     */
    public final RecyclerView recyclerView;
    /**
     * The same list object goes to every StickerClick; its checked flags decide the indicator
     * colours.
     */
    public final List<AppContext.CheckedSticker> list;
    public final AppContext owner;

    public StickerAdapter(RecyclerView recyclerView, List<AppContext.CheckedSticker> list, AppContext owner) {
        this.recyclerView = recyclerView;
        this.list = list;
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public AppContext.StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches row views itself.
        StickerItemBinding binding = StickerItemBinding.inflate(
                LayoutInflater.from(
                        recyclerView.getContext()
                ), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n                            LayoutInflater.from(\n                                context\n                            ), parent, false\n                        )");
        return new AppContext.StickerHolder(binding);
    }

    @Override
    public void onBindViewHolder(AppContext.StickerHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every bind reads the current item and installs a new StickerClick that captures this
        // position, so a row bound again after notifyItemChanged gets fresh data and a new
        // listener.
        AppContext.CheckedSticker checkedItem = list.get(position);
        StickerItem sticker = checkedItem.getSticker();
        Intrinsics.checkNotNullExpressionValue(holder.itemView, "holder.itemView");
        // default-argument variant: mask 1 leaves the interval at its default
        ViewClicks.setOnThrottledClickListener$default(holder.itemView, 0L, new StickerClick(owner, sticker, list, this, position), 1, null);
        holder.getItemBinding().imageView.setImageResource(sticker.getDrawableRes());
        // Checked rows get one colour resource and unchecked rows the other; after the first click
        // exactly one row is checked.
        holder.getItemBinding().indicator.setBackgroundColor(
                checkedItem.isChecked() ?
                        ContextCompat.
                                getColor(recyclerView.getContext(), R.color.nc_camerax_color_15114A) :
                        ContextCompat
                                .getColor(recyclerView.getContext(), R.color.nc_camerax_color_6C6D72)
        );
    }
}
