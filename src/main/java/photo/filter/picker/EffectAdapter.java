/*
 * Shows the effects as rows, one per CheckedEffect, each with the effect's icon and name and
 * colours set by its checked flag. The adapter hands the same list, binding and RecyclerView to
 * every EffectClickHandler it creates. A click therefore changes flags in this list and calls back
 * into this adapter to redraw the changed rows.
 */
package photo.filter.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.component.ViewHelper.ViewClicks;

import photo.filter.R;
import app.camerax.ui.EffectFragmentBinding;
import app.camerax.ui.EffectItemBinding;
import photo.filter.effect.Facing;

public final class EffectAdapter extends RecyclerView.Adapter<EffectPickerFragment.EffectViewHolder> {
    public final RecyclerView recyclerView;
    public final List<EffectPickerFragment.CheckedEffect> checkedEffects;
    public final EffectFragmentBinding binding;

    public EffectAdapter(RecyclerView recyclerView, List<EffectPickerFragment.CheckedEffect> checkedEffects,
            EffectFragmentBinding binding) {
        super();
        this.recyclerView = recyclerView;
        this.checkedEffects = checkedEffects;
        this.binding = binding;
    }

    @Override
    public int getItemCount() {
        return checkedEffects.size();
    }

    @Override
    public EffectPickerFragment.EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the RecyclerView's context and attachToParent false, because RecyclerView
        // attaches the item view itself.
        EffectItemBinding itemBinding = EffectItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()),
                parent, false);
        return new EffectPickerFragment.EffectViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(EffectPickerFragment.EffectViewHolder holder, int position) {
        EffectPickerFragment.CheckedEffect checkedEffect = checkedEffects.get(position);
        Facing effect = checkedEffect.getEffect();
        View itemView = holder.itemView;
        // A new handler is built on every bind. It captures the position being bound and this
        // adapter, so it can call notifyItemChanged on the right rows.
        ViewClicks.overlayBitmap(itemView, 0L,
                new EffectClickHandler(checkedEffects, position, binding, effect, recyclerView, this), 1, null);
        holder.getBinding().image.setImageResource(effect.getIcon());
        holder.getBinding().text.setText(effect.getName());
        // A checked row gets the 15114A background with white text, and an unchecked row gets the
        // two colours swapped, so flipping the flag swaps them.
        holder.getBinding().text
                .setBackgroundColor(checkedEffect.getChecked()
                ? ContextCompat.getColor(recyclerView.getContext(), R.color.nc_camerax_color_15114A)
                : ContextCompat.getColor(recyclerView.getContext(), R.color.nc_camerax_color_white));
        holder.getBinding().text
                .setTextColor(checkedEffect.getChecked()
                ? ContextCompat.getColor(recyclerView.getContext(), R.color.nc_camerax_color_white)
                : ContextCompat.getColor(recyclerView.getContext(), R.color.nc_camerax_color_15114A));
    }
}
