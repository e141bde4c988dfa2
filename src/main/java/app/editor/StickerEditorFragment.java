/*
 * Lets the user place stickers over a photo and export the result as one bitmap. onBindingCreated
 * reads the Photo argument, shows it in the sticker view and fills a horizontal picker with eight
 * sticker drawables. A tap on a picker row decodes that drawable into a new StickerView, adds it
 * to the overlay layout and to the lazily built stickers list, and leaves it as the only sticker
 * in edit mode. Each StickerView reports events back through onStickerEvent. getBitmap draws the
 * overlay's drawing cache over the captured photo. stickerBinding is null until onBindingCreated
 * runs, and every other use of it checks for that.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syleVel.StickerListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.camera.wallpaper.R;
import app.camera.binding.StickerFragmentBinding;
import app.camera.binding.StickerItemBinding;
import noncommercial.camerax.PhotoGenerator;
import app.media.store.Photo;
import sticker.context.widget.Sticker;
import sticker.context.widget.view.StickerView;
import sticker.facing.FacingHelper;
import ui.base.BindingFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Экран наложения стикеров на фото
public final class StickerEditorFragment extends BindingFragment<StickerFragmentBinding> implements PhotoGenerator {

    // Пишем спец. метод для создания фрагмента, чтобы можно было передавать
    // ему данные о фото и он мог получить с ними работать
    public static final StickerEditorFragment.Companion companion = new StickerEditorFragment.Companion();
    /**
     * Raised before each StickerView is built, so the first sticker gets id 1. It is never lowered
     * when a sticker is removed, so ids are not reused within one fragment instance.
     */
    public int stickerCount;
    /**
     * Assigned in onBindingCreated. addSticker, onStickerEvent and getBitmap treat null as "view
     * not created yet".
     */
    public StickerFragmentBinding stickerBinding;
    /**
     * The list is created by StickerListProvider on the first getStickers call and holds the
     * placed StickerViews in the order they were added.
     */
    public final Lazy stickers$delegate = LazyKt.lazy(StickerListProvider.INSTANCE);

    // Обрабатывает события стикера: 1 — удаление, 2 — переход в режим редактирования
    public static final void onStickerEvent(StickerEditorFragment fragment, int stickerId, int actionId, StickerView stickerView) {
        // Action 1 removes the sticker and action 2 selects it. Any other action id is ignored.
        if (actionId != 1) {
            if (actionId == 2) {
                // All stickers are reset before this one is switched on, so at most one sticker is
                // in edit mode.
                fragment.clearEditModes();
                stickerView.setStickEditMode(true);
            }
        } else {
            // Удаляем стикер с экрана
            StickerFragmentBinding binding = fragment.stickerBinding;
            // With no binding the view stays on screen, but it is still dropped from the stickers
            // list below.
            if (binding != null) {
                FrameLayout layout = binding.stickerView;
                if (layout != null) {
                    layout.removeView(stickerView);
                }
            }
            // Удаляем стикер из списка активных стикеров
            fragment.getStickers().remove(stickerView);
        }
    }

    // Добавляет выбранный стикер на фото
    public final void addSticker(Sticker sticker) {
        // Incrementing first gives each new view a fresh id. For example, the third tap creates
        // the view with id 3.
        ++this.stickerCount;
        StickerView stickerView = new StickerView(this.getActivity(), this.stickerCount);
        // decodeResource returns null if the drawable cannot be decoded. applyStickerBitmap then
        // skips its setup.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), sticker.getResId());

        // Задаём картинку стикера и включаем режим редактирования
        this.applyStickerBitmap(bitmap, stickerView);
        // Добавляем стикер в наш список стикеров
        this.getStickers().add(stickerView);
        StickerFragmentBinding binding = this.stickerBinding;
        if (binding != null) {
            FrameLayout layout = binding.stickerView;
            if (layout != null) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the
                // sticker is sized by its own content.
                layout.addView(stickerView, new ViewGroup.LayoutParams(-2, -2));
            }
        }
    }

    /**
     * Fixed set of eight drawables. Their order here is the order of the picker rows.
     */
    public final List<Sticker> createStickerList() {
        return CollectionsKt.listOf(new Sticker[]{new Sticker(R.drawable.nc_camera_sticker_1),
                new Sticker(R.drawable.nc_camera_sticker_2),
                new Sticker(R.drawable.nc_camera_sticker_3),
                new Sticker(R.drawable.nc_camera_sticker_4),
                new Sticker(R.drawable.nc_camera_sticker_5),
                new Sticker(R.drawable.nc_camera_sticker_6),
                new Sticker(R.drawable.nc_camera_sticker_7),
                new Sticker(R.drawable.nc_camera_sticker_8)});
    }

    // Тут мы настраиваем UI и слушатели
    @Override
    public void onBindingCreated(StickerFragmentBinding binding, Bundle savedInstanceState) {
        this.stickerBinding = binding;
        // The "Photo" key must match the one written by Companion.newInstance. requireArguments
        // throws when no arguments were set, and checkNotNull throws when the key is absent.
        Photo photo = (Photo) this.requireArguments().getParcelable("Photo");
        Intrinsics.checkNotNull(photo);
        binding.stickerView.setImage(photo.getUri());

        // Рисуем список выбора стикеров и делаем ему необходимые стили
        final RecyclerView recycler = binding.recycler;
        Iterable<Sticker> stickers = this.createStickerList();
        // The capacity hint is the collection size, or 10 for a non-collection iterable. Every
        // entry starts unchecked.
        final List<CheckedSticker> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickers, 10));
        for (Sticker it : stickers) {
            list.add(new CheckedSticker(false, it));
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL. The layout manager is not set when
            // the fragment has no activity.
            recycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        }

        // The adapter keeps the selection state in the captured CheckedSticker list, not in the
        // row views. Each rebind therefore reads its state from that list.
        recycler.setAdapter(new RecyclerView.Adapter<StickerViewHolder>() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public StickerEditorFragment.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                StickerItemBinding binding = StickerItemBinding.inflate(LayoutInflater.from(recycler.getContext()), parent, false);
                return new StickerViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(StickerEditorFragment.StickerViewHolder holder, final int position) {
                final Sticker sticker = list.get(position).getSticker();
                // По нажатию добавляем стикер на фото и отмечаем его выбранным
                holder.itemView.setOnClickListener(v -> {
                    // Every tap places a new sticker on the photo, even if the tapped row is
                    // already selected.
                    StickerEditorFragment.selectSticker(StickerEditorFragment.this, sticker);
                    // Сбрасываем предидущее выделение
                    Iterator<CheckedSticker> iterator = list.iterator();
                    // Linear scan for the first checked entry. If entry 3 is checked, the loop
                    // stops with index 3. If the scan runs past the end, the index is set to -1.
                    int lastSelectedIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            lastSelectedIndex = -1;
                            break;
                        }
                        if (iterator.next().isChecked()) {
                            break;
                        }
                        lastSelectedIndex++;
                    }

                    // Each tap unchecks the previous entry before checking the new one, so at most
                    // one entry is checked. On the first tap the scan finds none.
                    if (lastSelectedIndex != -1) {
                        list.get(lastSelectedIndex).setChecked(false);
                        // Asks the adapter to rebind the old row. The new row is rebound right
                        // after.
                        notifyItemChanged(lastSelectedIndex);
                    }

                    // Выделяем новое
                    list.get(position).setChecked(true);
                    notifyItemChanged(position);
                });
                // Рисуем стикеры
                holder.getBinding().imageView.setImageResource(sticker.getResId());
                // Двигаем, чтобы не слипался список
                ViewGroup.MarginLayoutParams margin = null;
                // The first row gets 20 on the left and 5 on the right, and every other row gets 5
                // on both sides. Two neighbouring rows are therefore separated by 5 + 5 = 10.
                if (position == 0) {
                    FacingHelper helper$iv = FacingHelper.dpHelper;
                    Context context$iv = recycler.getContext();
                    // Both values go through FacingHelper.dpHelper.toPx with the recycler's
                    // context before being used as margins.
                    int leftMargin = helper$iv.toPx(context$iv, 20.0F);
                    helper$iv = FacingHelper.dpHelper;
                    context$iv = recycler.getContext();
                    int rightMargin = helper$iv.toPx(context$iv, 5.0F);
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    // Margins are set only when the row's layout params support them. Otherwise
                    // the row keeps its params unchanged.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        margin = (ViewGroup.MarginLayoutParams) layoutParams;
                    }

                    if (margin != null) {
                        margin.leftMargin = leftMargin;
                    }

                    if (margin != null) {
                        margin.rightMargin = rightMargin;
                    }
                } else {
                    FacingHelper helper$iv = FacingHelper.dpHelper;
                    Context context$iv = recycler.getContext();
                    int spacing = helper$iv.toPx(context$iv, 5.0F);
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        margin = (ViewGroup.MarginLayoutParams) layoutParams;
                    }

                    if (margin != null) {
                        margin.leftMargin = spacing;
                    }

                    if (margin != null) {
                        margin.rightMargin = spacing;
                    }
                }

            }
        });

    }

    // Создаём binding экрана
    @Override
    public StickerFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        // The parent argument is not used, and the binding is inflated without a parent.
        return StickerFragmentBinding.inflate(inflater);
    }

    // Склеиваем снимок фото со слоем стикеров
    @Override
    public Bitmap getBitmap() {
        // Returns null when called before onBindingCreated has set the binding.
        StickerListView image = this.stickerBinding == null ? null : this.stickerBinding.stickerView;
        if (image == null) {
            return null;
        } else {
            // The drawing cache renders the view with its sticker children. createBitmap makes a
            // separate bitmap from it, so the overlay can later be recycled on its own.
            image.setDrawingCacheEnabled(true);
            final Bitmap bmpOverlay = Bitmap.createBitmap(image.getDrawingCache());
            Bitmap result = null;

            // Any Throwable from capturing or merging is swallowed, and the method then returns
            // null.
            try {
                Bitmap bmpCapture = image.capture();
                // The merged bitmap takes the capture's size. The photo is drawn first and the
                // overlay second, both at the origin, so the stickers end up on top.
                Bitmap bmpMerged = Bitmap.createBitmap(bmpCapture.getWidth(), bmpCapture.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpMerged);
                canvas.drawBitmap(bmpCapture, 0.0F, 0.0F, null);
                canvas.drawBitmap(bmpOverlay, 0.0F, 0.0F, null);
                // Both sources are recycled only after they have been drawn into bmpMerged, which
                // holds its own pixels.
                bmpCapture.recycle();
                bmpOverlay.recycle();
                result = bmpMerged;
            } catch (Throwable e) {
            }

            return result;
        }
    }

    /**
     * Does nothing for a null bitmap, so the view then gets no listener and no edit mode.
     */
    public final void applyStickerBitmap(Bitmap sticker, StickerView view) {
        if (sticker != null) {

            view.setBitmap(sticker);
            // The listener is attached and the other stickers are cleared before this view is
            // switched into edit mode.
            this.setupSticker(view);
            this.clearEditModes();
            view.setStickEditMode(true);
        }
    }

    public final void setupSticker(final StickerView view) {
        // Sends every event from this sticker to onStickerEvent, together with this fragment.
        view.setOnStickerListener((stickerId, actionId, stickerView) ->
                StickerEditorFragment.onStickerEvent(this, stickerId, actionId, stickerView));
    }

    /**
     * Unchecked cast of the lazy value. The first call creates the list.
     */
    public final List<StickerView> getStickers() {
        return (List) this.stickers$delegate.getValue();
    }

    public final void clearEditModes() {
        int i = 0;
        // last is size - 1, so an empty list skips the loop. invalidate redraws each sticker after
        // its edit mode is turned off.
        for (int last = this.getStickers().size() - 1; i <= last; ++i) {
            ((StickerView) this.getStickers().get(i)).setStickEditMode(false);
            ((StickerView) this.getStickers().get(i)).invalidate();
        }

    }

    /**
     * Static entry point used by the picker's click listener.
     */
    public static final void selectSticker(StickerEditorFragment fragment, Sticker sticker) {
        fragment.addSticker(sticker);
    }

    public static final class Companion {

        public final StickerEditorFragment newInstance(Photo photo) {
            StickerEditorFragment fragment = new StickerEditorFragment();
            // The Photo is stored under "Photo", the key that onBindingCreated reads back with
            // getParcelable.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Photo", photo)));
            return fragment;
        }
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can reach its imageView.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final StickerItemBinding binding;

        public final StickerItemBinding getBinding() {
            return this.binding;
        }

        public StickerViewHolder(StickerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // Стикер вместе с состоянием выбора (галкой)
    public static final class CheckedSticker {
        /**
         * The check state is mutable so the picker can toggle it in place. The sticker itself
         * stays fixed.
         */
        public boolean checked;
        public final Sticker sticker;

        public final boolean isChecked() {
            return this.checked;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        public final Sticker getSticker() {
            return this.sticker;
        }

        public CheckedSticker(boolean checked, Sticker sticker) {
            super();
            this.checked = checked;
            this.sticker = sticker;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CheckedSticker)) {
                return false;
            }
            CheckedSticker other = (CheckedSticker) o;
            // Two entries are equal only when both the check state and the sticker match.
            if (this.checked != other.checked) {
                return false;
            }
            return Intrinsics.areEqual(this.sticker, other.sticker);
        }

        @Override
        public int hashCode() {
            // The check state contributes 0 or 31, which is added to the sticker's hash.
            return (this.checked ? 1 : 0) * 31 + this.sticker.hashCode();
        }

        @Override
        public String toString() {
            return "WithCheckState(checked=" + this.checked + ", sticker=" + this.sticker + ")";
        }
    }
}
