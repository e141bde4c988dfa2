/*
 * Shows a photo passed in the fragment arguments in an image view and lets the user pick one of a
 * fixed set of colour filters from a horizontal list below it. Companion.newInstance stores the
 * photo under the key "Photo", and onViewCreated2 reads it back and keeps the binding in binding4.
 * It then wraps each effect from getEffects in a CheckedEffect and builds an adapter whose click
 * handler applies the filter and moves the selection. getBitmap, the PhotoGenerator method, reads
 * the image view through binding4 to return the edited picture, so it gives null until the view
 * has been created.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syleVel.StickerListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.camera.wallpaper.AdResult;
import app.camera.wallpaper.ColorRes2;
import app.camera.binding.CameraFilterFragmentBinding;
import app.camera.wallpaper.binding.HttpClient;
import ui.base.BindingFragment;

import noncommercial.camerax.PhotoGenerator;
import noncommercial.camerax.StringRes;
import photo.filter.effect.Analytics;
import photo.filter.effect.FilterFactory;
import photo.filter.effect.Facing;
import app.media.store.Photo;
import app.media.store.cache.DensityConverter;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterFragment extends BindingFragment<CameraFilterFragmentBinding> implements PhotoGenerator {
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onViewCreated2 and read only by getBitmap; while it is still null, getBitmap returns
     * null.
     */
    public CameraFilterFragmentBinding binding4;

    /**
     * TuplesKt an effect with whether it is the selected one. Equality and hash cover both fields, so
     * toggling checked changes both.
     */
    public static final class CheckedEffect {

        /**
         * Mutable so the adapter can move the selection in place: the list starts with only the
         * NORMAL effect checked, and each accepted tap unchecks the old item and checks the new
         * one, so exactly one stays checked.
         */
        public boolean checked;

        public final Facing effect;

        public CheckedEffect(boolean checked, Facing effect) {
            Intrinsics.checkNotNullParameter(effect, "effect");
            this.checked = checked;
            this.effect = effect;
        }

        @NonNull
        public final Facing getEffect() {
            return this.effect;
        }

        public final boolean isChecked() {
            return this.checked;
        }

        public final void setChecked(boolean z) {
            this.checked = z;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof CheckedEffect)) {
                    return false;
                } else {
                    CheckedEffect that = (CheckedEffect)other;
                    if (this.checked != that.checked) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.effect, that.effect)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With checked true and an effect hash of h the result is 31 + h; with checked false
            // it is just h.
            int checkedHash = this.checked ? 1 : 0;
            return checkedHash * 31 + this.effect.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + this.checked + ", effect=" + this.effect + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NonNull
        public final FilterFragment newInstance(@NonNull Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            FilterFragment fragment = new FilterFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }

        /**
         * Takes an ignored marker and delegates to the no-argument constructor; the static
         * Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class EffectHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final HttpClient binding;

        @NonNull
        public final HttpClient getBinding() {
            return this.binding;
        }

        public EffectHolder(@NonNull HttpClient binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    @Override
    public Bitmap getBitmap() {
        CameraFilterFragmentBinding currentBinding = this.binding4;
        Bitmap result = null;
        StickerListView image;
        // Either a missing binding or a missing image view leads to the null return below.
        if (currentBinding == null) {
            image = null;
        } else {
            image = currentBinding.image;
        }

        if (image == null) {
            return null;
        }
        // The drawing cache is switched on so that getDrawingCache returns the view's current
        // rendering, which becomes the top layer of the result.
        image.setDrawingCacheEnabled(true);
        Bitmap cached = Bitmap.createBitmap(image.getDrawingCache());
        Intrinsics.checkNotNullExpressionValue(cached, "createBitmap(image.drawingCache)");

        try {
            Bitmap captured = image.capture();
            Intrinsics.checkNotNullExpressionValue(captured, "image.capture()");
            // The output takes its size from the captured image; the cache layer is drawn at the
            // origin without scaling, so any part of it beyond that size is cut off.
            Bitmap combined = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);
            // the drawing cache is laid over the captured image
            Canvas canvas = new Canvas(combined);
            canvas.drawBitmap(captured, 0.0F, 0.0F, null);
            canvas.drawBitmap(cached, 0.0F, 0.0F, null);
            // Both source bitmaps are recycled once drawn, leaving combined as the only bitmap
            // handed back to the caller.
            captured.recycle();
            cached.recycle();
            result = combined;
        } catch (Throwable e) {
            // a failed capture yields no bitmap
        }
        return result;
    }



    public final List<Facing> getEffects(Context context) {
        // Eighteen effects, each with a localized name, an icon resource and a filter type; NORMAL
        // is first, so it sits at index 0 of the list and is the one checked at start.
        Facing[] effs = new Facing[]{
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_normal),
                        AdResult.nc_camera_effect_normal,
                        Analytics.NORMAL
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_in1977),
                        AdResult.nc_camera_effect_in1977,
                        Analytics.I_1977
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_amaro),
                        AdResult.nc_camera_effect_amaro,
                        Analytics.I_AMARO
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_brannan),
                        AdResult.nc_camera_effect_brannan,
                        Analytics.I_BRANNAN
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_early_bird),
                        AdResult.nc_camera_effect_early_bird,
                        Analytics.I_EARLYBIRD
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_hefe),
                        AdResult.nc_camera_effect_hefe,
                        Analytics.I_HEFE
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_hudson),
                        AdResult.nc_camera_effect_hudson,
                        Analytics.I_HUDSON
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_inkwell),
                        AdResult.nc_camera_effect_inkwell,
                        Analytics.I_INKWELL
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_lomo),
                        AdResult.nc_camera_effect_lomo,
                        Analytics.I_LOMO
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_lord_kelvin),
                        AdResult.nc_camera_effect_lord_kelvin,
                        Analytics.I_LORDKELVIN
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_nashville),
                        AdResult.nc_camera_effect_nashville,
                        Analytics.I_NASHVILLE
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_rise),
                        AdResult.nc_camera_effect_rise,
                        Analytics.I_RISE
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_sierra),
                        AdResult.nc_camera_effect_sierra,
                        Analytics.I_SIERRA
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_sutro),
                        AdResult.nc_camera_effect_sutro,
                        Analytics.I_SUTRO
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_toaster),
                        AdResult.nc_camera_effect_toaster,
                        Analytics.I_TOASTER
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_valencia),
                        AdResult.nc_camera_effect_valencia,
                        Analytics.I_VALENCIA
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_walden),
                        AdResult.nc_camera_effect_walden,
                        Analytics.I_WALDEN
                ),
                new Facing(
                        context.getString(StringRes.nc_camerax_effect_xproii),
                        AdResult.nc_camera_effect_xproii,
                        Analytics.I_XPROII
                )
        };
        return ArraysKt.asList(effs);
    }


    @NonNull
    @Override
    public CameraFilterFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without a parent, so the viewGroup argument is not used.
        CameraFilterFragmentBinding binding = CameraFilterFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }


    /**
     * Shows the photo from the arguments and fills the horizontal list of effects.
     *
     * @param binding the created binding containing the view for this fragment
     * @param savedInstanceState the saved state, if any
     */
    @Override
    public void onViewCreated2(@NonNull CameraFilterFragmentBinding binding, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Stored so that getBitmap can reach the image view later.
        binding4 = binding;

        // Reads the photo stored by newInstance; checkNotNull throws if the arguments carry no
        // "Photo" entry.
        Photo photo = (Photo) requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);

        binding.image.setImage(photo.getUri());

        RecyclerView view = binding.recyclerView;
        FragmentActivity activity = getActivity();
        // Without an activity the photo is still shown, but the effect list gets no layout manager
        // or adapter.
        if (activity != null) {
            Iterable allEffects = getEffects(activity);
            // collectionSizeOrDefault gives the list's size when it is a collection and 10
            // otherwise, so the capacity here is 18.
            List<CheckedEffect> checkedEffects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allEffects, 10));
            Iterator iterator = allEffects.iterator();

            while (iterator.hasNext()) {
                Facing effect = (Facing) iterator.next();
                // Only the effect whose type is NORMAL starts checked, matching the unfiltered
                // image set just above.
                checkedEffects.add(new FilterFragment.CheckedEffect(effect.getType() == Analytics.NORMAL, effect));
            }

            // Orientation 0 is horizontal, not reversed, so the effects scroll sideways from left
            // to right.
            view.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            view.setAdapter(new RecyclerView.Adapter<EffectHolder>() {
                @Override
                public int getItemCount() {
                    return checkedEffects.size();
                }

                @Override
                public void onBindViewHolder(EffectHolder holder, int position) {
                    Intrinsics.checkNotNullParameter(holder, "holder");
                    FilterFragment.CheckedEffect item = checkedEffects.get(position);
                    Facing eff = item.getEffect();
                    // The listener captures this bind's position and effect and passes the adapter
                    // itself so applyEffect can refresh the two changed rows.
                    holder.itemView.setOnClickListener(v -> applyEffect(checkedEffects, position, binding, eff, view, this, v));
                    holder.getBinding().imageView.setImageResource(eff.getIconRes());
                    holder.getBinding().textView.setText(eff.getName());
                    // The checked item's label gets the 353535 colour resource and every other
                    // item gets the F57CDC one; applyEffect's notifyItemChanged calls rebind rows
                    // so the colours follow the selection.
                    holder.getBinding().textView.setBackgroundColor(item.isChecked() ? ContextCompat.getColor(view.getContext(), ColorRes2.nc_camera_color_353535) : ContextCompat.getColor(view.getContext(), ColorRes2.nc_camera_color_F57CDC));
                    ViewGroup.LayoutParams itemLp = holder.itemView.getLayoutParams();
                    ViewGroup.MarginLayoutParams lp = null;
                    // If the item's layout params carry no margins, lp stays null and the margin
                    // steps below are skipped.
                    if (itemLp instanceof ViewGroup.MarginLayoutParams) {
                        lp = (ViewGroup.MarginLayoutParams) itemLp;
                    }
                    // The first item gets a 20 dp left margin and 5 dp right; the rest get 5 dp on
                    // both sides, so neighbouring items are 10 dp apart.
                    if (position == 0) {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        int leftMargin = DensityConverter.dpToPx(context, 20.0F);
                        context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        int rightMargin = DensityConverter.dpToPx(context, 5.0F);
                        if (lp != null)
                            lp.leftMargin = leftMargin;
                        if (lp != null)
                            lp.rightMargin = rightMargin;
                    } else {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        int margin = DensityConverter.dpToPx(context, 5.0F);
                        if (lp != null)
                            lp.leftMargin = margin;
                        if (lp != null)
                            lp.rightMargin = margin;
                    }
                }


                @Override
                public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    // Inflated against the parent without attaching, so RecyclerView can add the
                    // item view itself while the layout params still come from the parent.
                    HttpClient itemBinding = HttpClient.inflate(LayoutInflater.from(view.getContext()), parent, false);
                    Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(\n" +
                            "                                LayoutInflater.from(\n" +
                            "                                    context\n" +
                            "                                ), parent, false\n" +
                            "                            )");
                    return new EffectHolder(itemBinding);

                }

                // Applies the tapped effect and moves the check mark to it
                private void applyEffect(List $allEffects, int pos, CameraFilterFragmentBinding $binding, Facing $eff, RecyclerView $this_with, RecyclerView.Adapter<EffectHolder> $adapter, View view) {

                    // Finds the first checked item; -1 remains if none is checked.
                    int selectedPosition = -1;
                    for (int i = 0; i < $allEffects.size(); i++) {
                        if (((CheckedEffect) $allEffects.get(i)).isChecked()) {
                            selectedPosition = i;
                            break;
                        }
                    }
                    // Tapping the already selected effect does nothing, so the filter is not
                    // rebuilt or rendered again.
                    if (selectedPosition == pos) {
                        return;
                    }
                    StickerListView image = $binding.image;
                    Analytics type = $eff.getType();
                    Context context = $this_with.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // A new filter is created for the tapped effect's type and the image is
                    // rendered with it before the check marks move.
                    image.setFilter(FilterFactory.createFilter(type, context));
                    $binding.image.render();
                    // For example, with NORMAL at 0 checked and a tap on position 3, item 0 is
                    // unchecked and rebound, then item 3 is checked and rebound.
                    if (selectedPosition != -1) {
                        ((FilterFragment.CheckedEffect) $allEffects.get(selectedPosition)).setChecked(false);
                        $adapter.notifyItemChanged(selectedPosition);
                    }
                    ((FilterFragment.CheckedEffect) $allEffects.get(pos)).setChecked(true);
                    $adapter.notifyItemChanged(pos);
                }
            });
        }
    }



}
