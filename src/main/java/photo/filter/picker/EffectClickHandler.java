/*
 * Handles a tap on one effect row. It finds the row that is checked now. If the tap is on a
 * different row, it applies that row's filter to the shared image, moves the checked flag and has
 * the adapter redraw both rows. The list, position, binding and adapter all come from the bind
 * that created the handler.
 */
package photo.filter.picker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import syleVel.StickerListView;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.camerax.ui.EffectFragmentBinding;
import photo.filter.effect.Analytics;
import photo.filter.effect.Facing;
import photo.filter.effect.FilterFactory;

public final class EffectClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final List<EffectPickerFragment.CheckedEffect> checkedEffects;
    public final int position;
    public final EffectFragmentBinding binding;
    public final Facing effect;
    public final RecyclerView recyclerView;
    public final EffectAdapter adapter;

    public EffectClickHandler(List<EffectPickerFragment.CheckedEffect> checkedEffects, int position,
            EffectFragmentBinding binding, Facing effect, RecyclerView recyclerView, EffectAdapter adapter) {
        super(1);
        this.checkedEffects = checkedEffects;
        this.position = position;
        this.binding = binding;
        this.effect = effect;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(View view) {
        // Kotlin callers expect Unit back, so the work is done in onItemClick and this method only
        // returns Unit.
        onItemClick(view);
        return Unit.INSTANCE;
    }

    public final void onItemClick(View it) {
        // Index of the currently checked effect, or -1 when none is checked
        Iterator<EffectPickerFragment.CheckedEffect> iterator = checkedEffects.iterator();
        // The scan stops at the first checked item. For example, flags [false, true, false] give
        // 1.
        int previousChecked = 0;
        while (true) {
            if (!iterator.hasNext()) {
                previousChecked = -1;
                break;
            }
            if (iterator.next().getChecked()) {
                break;
            }
            previousChecked++;
        }
        // A tap on the row that is already checked does nothing, so the filter is not rebuilt and
        // the image is not refreshed again.
        if (previousChecked == position) {
            return;
        }
        StickerListView image = binding.image;
        Analytics type = effect.getType();
        Context context = recyclerView.getContext();
        // The new filter is set and the image refreshed before any flag changes.
        image.setFilter(FilterFactory.createFilter(type, context));
        binding.image.refresh();
        // When no flag is set, for example on a first tap at position 2, only row 2 is checked and
        // redrawn.
        if (previousChecked != -1) {
            checkedEffects.get(previousChecked).setChecked(false);
            adapter.notifyItemChanged(previousChecked);
        }
        checkedEffects.get(position).setChecked(true);
        adapter.notifyItemChanged(position);
    }
}
