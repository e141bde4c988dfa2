/*
 * Lets the user place stickers over a photo and export the result. Companion.newInstance stores
 * the Photo in the arguments, and onBindingCreated reads it back, shows it in the image view, and
 * fills a horizontal RecyclerView with every sticker from StickerData, each wrapped unchecked in
 * CheckedSticker. Tapping a row goes through StickerAdapter and StickerClick to addSticker, which
 * builds a numbered Facing view, adds it to both the stickers list and the image view, and leaves
 * it as the one sticker in edit mode. Removing a sticker through its listener drops it from both,
 * so the list and the view's children stay in step. getBitmap serves PhotoGenerator by drawing the
 * view's capture and drawing cache into a new bitmap.
 */
package app.camerax.sticker.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syleVel.StickerListView;

import java.util.ArrayList;
import java.util.List;

import noncommercial.camerax.PhotoGenerator;
import app.media.store.Photo;
import app.camerax.sticker.StickerData;
import app.camerax.sticker.StickerItem;
import app.camerax.sticker.view.Facing;
import app.camerax.ui.StickerBinding;
import app.camerax.ui.StickerItemBinding;
import ui.base.BindingFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppContext extends BindingFragment<StickerBinding>
        implements PhotoGenerator {
    /**
     * Holds newInstance; the DefaultConstructorMarker constructor only delegates to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Incremented before each Facing is built, so the first sticker gets id 1 and the second id 2;
     * it is never lowered on removal, so ids are not reused within one fragment.
     */
    public int stickerId;
    /**
     * Built on the first getStickers call as an empty ArrayList by StickerListFactory; holds each
     * Facing added to the image view, in the order it was added.
     */
    public final Lazy<List<Facing>> stickers = LazyKt.lazy(
            StickerListFactory.INSTANCE
    );

    /**
     * Static forwarder that StickerClick uses to add a sticker to the given fragment.
     */
    public static final void access$addSticker(AppContext fragment, StickerItem item) {
        fragment.addSticker(item);
    }

    public final List<Facing> getStickers() {
        return stickers.getValue();
    }

    /**
     * Only failures from capture onward return null; the drawing-cache copy is made before the
     * try, so an exception there reaches the caller.
     */
    @Override
    public Bitmap getBitmap() {
        StickerListView image = requireBinding().imageView;
        Intrinsics.checkNotNullExpressionValue(image, "requireBinding().image");
        image.setDrawingCacheEnabled(true);
        Bitmap backgroundBitmap = Bitmap.createBitmap(image.getDrawingCache());
        Intrinsics.checkNotNullExpressionValue(backgroundBitmap, "createBitmap(image.drawingCache)");
        try {
            Bitmap frontBitmap = image.capture();
            Intrinsics.checkNotNullExpressionValue(frontBitmap, "image.capture()");
            // The result takes the captured bitmap's size; the cache copy is drawn at the origin
            // without scaling, so any part beyond those bounds is clipped.
            final Bitmap committedBitmap = Bitmap.createBitmap(
                    frontBitmap.getWidth(), frontBitmap.getHeight(), Bitmap.Config.ARGB_8888
            );
            // captured image first, then the drawing cache on top of it
            Canvas canvas = new Canvas(committedBitmap);
            canvas.drawBitmap(frontBitmap, 0f, 0f, null);
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, null);
            // Both sources are recycled after drawing; only committedBitmap outlives the call and
            // the caller receives it.
            frontBitmap.recycle();
            backgroundBitmap.recycle();
            return committedBitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Action 1 removes the sticker and action 2 selects it; any other action code is ignored.
     */
    public final void setupStickerListener(final Facing sticker) {
        sticker.setOnStickerListener((id, action, item) -> {
            switch (action) {
                case 1: // remove the sticker
                    requireBinding().imageView.removeView(item);
                    // Removing it from the list as well keeps clearEditMode from touching a view
                    // that is no longer shown.
                    getStickers().remove(item);
                    break;
                case 2: // select the sticker for editing
                    // Others are cleared first so the tapped sticker ends up as the only one in
                    // edit mode.
                    clearEditMode();
                    item.setStickEditMode(true);
                    break;
            }
        });
    }

    @Override
    public StickerBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        StickerBinding binding = StickerBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }

    /**
     * A null bitmap, for example from a failed decode, returns at once with no bitmap, listener or
     * edit mode; addSticker still adds that sticker to the list and the view.
     */
    public final void applyBitmap(Bitmap bitmap, Facing sticker) {
        if (bitmap == null) return;
        sticker.setStickerBitmap(bitmap);
        setupStickerListener(sticker);
        // Clearing must come before the flag is set, otherwise a sticker already in the list would
        // be reset straight away.
        clearEditMode();
        sticker.setStickEditMode(true);
    }

    public final void addSticker(StickerItem scope) {
        ++stickerId;
        Facing item = new Facing(getActivity(), stickerId);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), scope.getDrawableRes());
        applyBitmap(bitmap, item);
        // Added to the list only after applyBitmap, so the clearEditMode inside applyBitmap resets
        // only the earlier stickers.
        getStickers().add(item);
        requireBinding().imageView.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * An empty list returns at the size check; otherwise the loop covers indices 0 to size
     * inclusive. With three stickers size is 2, so i runs 0, 1, 2. invalidate redraws each view
     * without its edit state.
     */
    public final void clearEditMode() {
        int size = getStickers().size() - 1;
        if (size < 0) return;

        for (int i = 0; ; ++i) {
            getStickers().get(i).setStickEditMode(false);
            getStickers().get(i).invalidate();
            if (i == size) break;
        }

    }

    @Override
    public void onBindingCreated(StickerBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The "Photo" key must match the one newInstance writes; checkNotNull throws if it is
        // missing, so the fragment must be created through newInstance.
        Photo photo = requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        binding.imageView.setImage(photo.getUri());

        RecyclerView recyclerView = binding.recyclerView;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Iterable<StickerItem> stickerScopes = StickerData.loadStickers(context);
        // Capacity is the collection's size when stickerScopes is a Collection, otherwise 10.
        List<CheckedSticker> stickers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickerScopes, 10));
        for (StickerItem sticker : stickerScopes) {
            stickers.add(new CheckedSticker(false, sticker));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given the fragment so row clicks can call addSticker on it.
        recyclerView.setAdapter(new StickerAdapter(recyclerView, stickers, AppContext.this));
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Puts the photo under the "Photo" key that onBindingCreated reads back.
         */
        public final AppContext newInstance(Photo photo) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            Bundle args = BundleKt.bundleOf(TuplesKt.to("Photo", photo));
            AppContext fragment = new AppContext();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Pairs a sticker with the checked flag that picks its row's indicator colour; equals and
     * hashCode use both fields, so toggling checked changes equality.
     */
    public static final class CheckedSticker {
        public boolean checked;
        public final StickerItem sticker;

        public CheckedSticker(boolean checked, StickerItem sticker) {
            Intrinsics.checkNotNullParameter(sticker, "sticker");
            this.checked = checked;
            this.sticker = sticker;
        }

        public final StickerItem getSticker() {
            return sticker;
        }

        public final boolean isChecked() {
            return checked;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CheckedSticker)) return false;
            CheckedSticker another = (CheckedSticker) other;
            if (checked != another.checked) return false;
            if (!Intrinsics.areEqual(sticker, another.sticker))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hash is 31 times 1 or 0 plus the sticker's hash; checked with a sticker hash of 5
            // gives 36.
            int result = checked ? 1 : 0;
            result = result * 31 + sticker.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + checked + ", sticker=" + sticker + ")";
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the image and indicator directly.
     */
    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final StickerItemBinding itemBinding;

        public final StickerItemBinding getItemBinding() {
            return itemBinding;
        }

        public StickerHolder(StickerItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            itemBinding = binding;
        }
    }
}
