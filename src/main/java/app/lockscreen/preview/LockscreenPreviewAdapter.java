/*
 * Binds wallpaper items into a two-column load-more list of lock-screen previews.
 * onCreateItemViewHolder inflates the item layout into a PreviewHolder. onBindItem sizes the image
 * with resizeImage, starts loadThumbnail, then picks an overlay: bindAuthor for wide images or
 * preview model 0, or bindTimeHeader plus icon toggles for models 1 and 2. The preview model is
 * read from SpUtils under "PreviewModel" on every bind, so a changed setting shows as items are
 * rebound. Items whose id is "-1" only get a grey background.
 */
package app.lockscreen.preview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.goods.view.AnimatedIntroLauncher;
import app.ai.model.WallpaperItem;
import app.install.dialog.TimeFormatter;
import app.install.dialog.ImageLoader;
import app.install.dialog.SpUtils;
import app.loadmore.footer.LoadMoreAdapter;
import app.media.store.cache.DensityConverter;
import app.media.store.cache.ScreenUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class LockscreenPreviewAdapter extends LoadMoreAdapter<WallpaperItem> {
    /**
     * Fallback aspect units (9:16 portrait) are written into items whose width or height is zero
     * or negative, and they also set the threshold ratio for the wide-image check in onBindItem.
     */
    public final int defaultWidth = 9;
    public final int defaultHeight = 16;



    // ===============================
    // BIND ITEM
    // ===============================
    @Override
    public void onBindItem(
            BaseViewHolder holder,
            int position
    ) {

        PreviewHolder vh    = (PreviewHolder) holder;
        WallpaperItem       item  = getData(position);
        // Null data at this position leaves the holder exactly as it was.
        if (item == null) return;
        View rootView = vh.getRootView();

        // An item with id "-1" gets only a grey background: no image load, resizing or overlay
        // changes.
        if (Intrinsics.areEqual(
                item.getWallpaperId(),
                "-1")) {
            vh.getRootView().setBackgroundColor(ContextCompat.getColor(vh.getRootView().getContext(), R.color.grey));
        }else {

            rootView.setVisibility(View.GONE);
            // Writing the defaults back into the item keeps later binds consistent. It also keeps
            // the height divisor in the ratio check and the width divisor in resizeImage from
            // being zero.
            if (item.getWidth() <= 0) item.setWidth(defaultWidth);
            if (item.getHeight() <= 0) item.setHeight(defaultHeight);
            resizeImage(vh.getImage(), item.getWidth(), item.getHeight());
            loadThumbnail(vh.getImage(), position, item);
            // Images wider than 9:16 only show the author line
            if (ImageLoader.INSTANCE.aspectRatio(((float) item.getWidth()) / item.getHeight())
                    > ImageLoader.INSTANCE.aspectRatio(((float)  defaultWidth / defaultHeight))) {
                // The early return skips the preview-model switch, so wide images never show the
                // clock overlay.
                bindAuthor(vh, item);
                return;
            }

            // Values other than 0, 1 and 2 match no case and leave the overlay views as the
            // previous bind on this holder left them.
            switch (SpUtils.INSTANCE.getInt3(vh.itemView.getContext(), "PreviewModel")) {

                case 0:
                   bindAuthor(vh, item);
                    break;

                case 1:
                    // Model 1 shows a large clock together with the date and the top icon.
                    bindTimeHeader(vh, 32);
                    vh.getDateText().setVisibility(View.VISIBLE);
                    vh.getTopIcon().setVisibility(View.VISIBLE);
                    vh.getAuthorText().setVisibility(View.GONE);
                    vh.getBottomIcon().setVisibility(View.GONE);
                    break;

                case 2:
                    // Model 2 shows a smaller clock. The date stays visible from bindTimeHeader,
                    // and the bottom icon replaces the top one.
                    bindTimeHeader(vh, 28);
                    vh.getTopIcon().setVisibility(View.GONE);
                    vh.getBottomIcon().setVisibility(View.VISIBLE);
                    vh.getAuthorText().setVisibility(View.GONE);
                    break;
            }



        }
    }

    @SuppressLint("CheckResult")
    public final void loadThumbnail(ImageView imageView, int position, WallpaperItem item) {

        // The memory cache stays on, and DATA keeps the downloaded source on disk. The same error
        // drawable serves as both placeholder and failure image.
        Glide.with(imageView.getContext())
                .load(item.getThumbnailUrl())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_error))
                .placeholder(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_error))
                .into(imageView);

    }

    /**
     * Sets the image width to half the usable screen width and scales the height by height/width.
     * For example, a 1080px screen with 10sp = 30px and 20sp = 60px gives padding 120 and usable
     * width 480; for 9:16 the height is 480*16/9 = 853 after integer division.
     */
    public final void resizeImage(ImageView image, int width, int height) {
        float screenWidth = ScreenUtils.getScreenWidth(image.getContext());
        float hpPx = DensityConverter.spToPx(image.getContext(), 10f);
        float columns = 2;

        // Side margins plus the gap between the two columns
        float totalPadding = hpPx * columns
                + DensityConverter.spToPx(image.getContext(), 20f);

        float usable = (screenWidth - totalPadding) / columns;

        // Keep the item's aspect ratio
        int newHeight = MathKt.roundToInt(usable) * height / width;

        ViewGroup.LayoutParams p = image.getLayoutParams();
        p.width = MathKt.roundToInt(usable);
        p.height = newHeight;
        image.setLayoutParams(p);
    }

    /**
     * Shows "@ " plus the author name, or empty text when the name is empty. The author line's
     * visibility follows AnimatedIntroLauncher.INSTANCE.shouldShowIntro(). The icons, clock and
     * date are hidden so a reused holder drops any earlier clock overlay.
     */
    public final void bindAuthor(PreviewHolder vh, WallpaperItem item) {
        String authorName = item.getAuthor();
        vh.getAuthorText().setText((!authorName.isEmpty())
                ? Intrinsics.stringPlus("@ ", item.getAuthor())
                : "");
        vh.getAuthorText().setVisibility(AnimatedIntroLauncher.INSTANCE.shouldShowIntro() ? View.VISIBLE : View.GONE);
        vh.getTopIcon().setVisibility(View.GONE);
        vh.getBottomIcon().setVisibility(View.GONE);
        vh.getTimeText().setVisibility(View.GONE);
        vh.getDateText().setVisibility(View.GONE);
    }


    // ===============================
    // VIEW HOLDER
    // ===============================
    public static final class PreviewHolder extends BaseViewHolder {

        public final TextView   timeText;
        public final TextView dateText;
        public final TextView authorText;
        public final ImageView image;
        public final ImageView topIcon;
        public final ImageView bottomIcon;

        public final View rootView;

        /**
         * Looks up every overlay view once, so binds only change text, size and visibility.
         */
        public PreviewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.time_text);
            this.authorText = itemView.findViewById(R.id.authorText);
            this.dateText   = itemView.findViewById(R.id.dateText);
            this.image      = itemView.findViewById(R.id.image);
            this.topIcon    = itemView.findViewById(R.id.topIcon);
            this.bottomIcon = itemView.findViewById(R.id.bottomIcon);
            this.rootView   = itemView.findViewById(R.id.rootView);
        }

        public final TextView getDateText() {
            return dateText;
        }

        public final TextView getAuthorText() {
            return authorText;
        }

        public final ImageView getTopIcon() {
            return topIcon;
        }

        public final ImageView getBottomIcon() {
            return bottomIcon;
        }

        public final TextView getTimeText() {
            return timeText;
        }

        public final ImageView getImage() {
            return image;
        }

        public final View getRootView() {
            return rootView;
        }

    }

    // ===============================
    // CREATE ITEM VIEWHOLDER
    // ===============================
    @Override
    public PreviewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view to it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lockscreen_preview, parent, false);
        return new PreviewHolder(v);
    }
    @SuppressLint("SetTextI18n")
    public final void bindTimeHeader(PreviewHolder vh, float textSize) {

        // Clock text comes from the string stored under "lockscreenTime", not from the current
        // time. textSize is in sp, the unit TextView.setTextSize(float) takes. The date is the
        // weekday name, two spaces, then today's month/day.
        vh.getTimeText().setText(SpUtils.INSTANCE.getString4(vh.getTimeText().getContext(), "lockscreenTime"));
        vh.getTimeText().setTextSize(textSize);
        vh.getDateText().setText(
                TimeFormatter.getWeekdayName() + "  " +
                        TimeFormatter.formatNow("MM/dd")
        );
        vh.getTimeText().setVisibility(View.VISIBLE);
        vh.getDateText().setVisibility(View.VISIBLE);
    }

    // ===============================
    // ITEM ID
    // ===============================
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its position does.
        return position;
    }

}
