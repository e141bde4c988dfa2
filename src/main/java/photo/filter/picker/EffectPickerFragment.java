/*
 * Lets the user pick an effect for one photo. It shows the photo from its arguments in a
 * StickerListView above a horizontal list of effects, and exports the result as a bitmap.
 * onBindingCreated wraps each loaded effect in a CheckedEffect and gives the list to an
 * EffectAdapter, whose click handlers set the image's filter. getBitmap merges the captured image
 * with the view's drawing cache.
 */
package photo.filter.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syleVel.StickerListView;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import noncommercial.camerax.PhotoGenerator;
import app.camerax.ui.EffectFragmentBinding;
import app.camerax.ui.EffectItemBinding;
import photo.filter.effect.Analytics;
import photo.filter.effect.Effects;
import photo.filter.effect.Facing;
import app.media.store.Photo;
import ui.base.BindingFragment;

public final class EffectPickerFragment extends BindingFragment<EffectFragmentBinding> implements PhotoGenerator {
    /**
     * The shared way to create the fragment with its Photo argument; the marker constructor only
     * forwards to the no-argument one.
     */
    public static final Factory factory = new Factory(null);

    @Override
    public Bitmap getBitmap() {
        StickerListView image = requireBinding().image;
        // With the cache enabled, getDrawingCache returns what the view currently draws, and that
        // becomes the top layer.
        image.setDrawingCacheEnabled(true);
        Bitmap overlay = Bitmap.createBitmap(image.getDrawingCache());
        Bitmap result = null;
        try {
            Bitmap captured = image.capture();
            // Draw the captured image first, then the view's drawing cache on top of it
            Bitmap combined = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combined);
            canvas.drawBitmap(captured, 0.0F, 0.0F, null);
            canvas.drawBitmap(overlay, 0.0F, 0.0F, null);
            // Both sources are recycled once drawn, so only the combined bitmap is handed to the
            // caller.
            captured.recycle();
            overlay.recycle();
            result = combined;
        } catch (Throwable e) {
            // Any failure yields no bitmap
        }
        return result;
    }

    @Override
    public void onBindingCreated(EffectFragmentBinding binding, Bundle savedInstanceState) {
        // The key must match the one Factory.newInstance writes. Without it, photo is null and
        // getUri throws.
        Photo photo = requireArguments().getParcelable("Photo");
        binding.image.setImage(photo.getUri());
        RecyclerView recyclerView = binding.recycler;
        Context context = requireContext();
        Iterable<Facing> effects = Effects.loadEffects(context);
        // The list is sized from the effect count when the iterable is a collection, and starts at
        // 10 otherwise.
        ArrayList<CheckedEffect> checkedEffects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effects, 10));
        for (Facing effect : effects) {
            // Only effects of NORMAL type start checked. The click handler later treats the first
            // checked one as the current selection.
            checkedEffects.add(new CheckedEffect(effect.getType() == Analytics.NORMAL, effect));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new EffectAdapter(recyclerView, checkedEffects, binding));
    }

    @Override
    public EffectFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return EffectFragmentBinding.inflate(inflater);
    }

    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final EffectItemBinding binding;

        public EffectViewHolder(EffectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final EffectItemBinding getBinding() {
            return binding;
        }
    }

    public static final class CheckedEffect {
        public boolean checked;
        public final Facing effect;

        public CheckedEffect(boolean checked, Facing effect) {
            this.checked = checked;
            this.effect = effect;
        }

        public final Facing getEffect() {
            return effect;
        }

        public final boolean getChecked() {
            return checked;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Equality and the hash both include the mutable checked flag, so flipping it changes how
         * an instance compares and hashes.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CheckedEffect)) {
                return false;
            }
            CheckedEffect other = (CheckedEffect) o;
            if (checked != other.checked) {
                return false;
            }
            return Objects.equals(effect, other.effect);
        }

        @Override
        public int hashCode() {
            // For example, a checked item hashes to 31 plus the effect's hash, and an unchecked
            // one to the effect's hash alone.
            return (checked ? 1 : 0) * 31 + effect.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + checked + ", effect=" + effect + ")";
        }
    }

    public static final class Factory {
        public Factory() {}

        public final EffectPickerFragment newInstance(Photo photo) {
            EffectPickerFragment fragment = new EffectPickerFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
