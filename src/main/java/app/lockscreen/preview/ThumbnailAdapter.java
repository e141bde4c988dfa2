/*
 * Shows the wallpaper thumbnails of one WallpaperGroup, with each cover sized for a three-column
 * grid at a fixed 9:16 ratio. Every item click passes the adapter's group, not the clicked item,
 * to the callback given at construction. A cover with an empty thumbnail URL is cleared to a grey
 * background. Any other cover loads through Glide with center cropping.
 */
package app.lockscreen.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ai.model.WallpaperGroup;
import app.ai.model.WallpaperItem;
import app.loadmore.footer.BaseAdapter;
import app.media.store.cache.DensityConverter;
import app.media.store.cache.ScreenUtils;
import app.ui.component.ViewHelper.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class ThumbnailAdapter extends BaseAdapter<WallpaperItem> {
    public final int  aspectWidth  = 9;

    public final int  aspectHeight = 16;
    /**
     * The group passed on every click, fixed at construction.
     */
    public final WallpaperGroup group;

    /**
     * This callback may be null, in which case clicks do nothing.
     */
    public final Function1<WallpaperGroup, Unit> clickCallback;


    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        ThumbnailHolder vh = (ThumbnailHolder) holder;
        WallpaperItem item = getData(position);
        if (item == null) return;

        // Bind Click
        class ItemClick extends Lambda<Unit> implements Function1<View, Unit> {
            /**
             * Arity 1 matches the single View argument of Function1.
             */
            ItemClick() {
                super(1);
            }

            @Override
            public Unit invoke(View v) {
                onClick(v);
                return Unit.INSTANCE;
            }

            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.invoke(getGroup());
                }
            }
        }
        ViewClicks.INSTANCE.bindClick(vh.itemView, new ItemClick());


        // Covers are sized by the adapter's fixed 9:16, not by the item's own dimensions.
        resizeCover(vh.getCover(), aspectWidth, aspectHeight);
        String url = item.getThumbnailUrl();
        boolean empty = url.length() == 0;
         if (empty) {
            // Clearing the Glide target cancels any load still pending from a previous item on
            // this view, so it cannot later overwrite the grey cover.
            Glide.with(vh.getCover().getContext()).clear(vh.getCover());
            vh.getCover().setImageDrawable(null);
            vh.getCover().setBackgroundColor(ContextCompat.getColor(vh.getCover().getContext(), R.color.grey));

        } else {
             // A transparent background undoes the grey set when this view last showed an item
             // with an empty URL.
             vh.getCover().setBackgroundColor(0x00000000);
            Glide.with(vh.getCover().getContext())
                    .load(url)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(ContextCompat.getDrawable(vh.getCover().getContext(), R.drawable.ic_error))
                    .placeholder(ContextCompat.getDrawable(vh.getCover().getContext(), R.drawable.ic_error))
                    .into(vh.getCover());
        }


    }
    public final WallpaperGroup getGroup() {
        return this.group;
    }

    public ThumbnailAdapter(Function1<? super WallpaperGroup, Unit> clickCallback, WallpaperGroup group) {
        // The cast holds because the callback is only ever invoked with a WallpaperGroup.
        this.clickCallback = (Function1<WallpaperGroup, Unit>) clickCallback;
        this.group = group;
    }

    @Override
    public ThumbnailHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_thumbnail, parent, false);
        return new ThumbnailHolder(v);
    }

    /**
     * For example, a 1080px screen with 10sp = 30px and 30sp = 90px gives padding 150 and width
     * (1080-150)/3 + 10 = 320. The height is then 320*16/9 = 568 after integer division.
     */
    public final void resizeCover(ImageView coverView, int aspectWidth, int aspectHeight) {
        float screenWidth = ScreenUtils.getScreenWidth(coverView.getContext());
        float hpPx = DensityConverter.spToPx(coverView.getContext(), 10f);
        // Side margins plus the gaps between the columns
        float totalPadding = hpPx * 2
                + DensityConverter.spToPx(coverView.getContext(), 30f);


        // Three columns, each widened by 10px
        float usableWidth = (screenWidth - totalPadding) / 3 + 10;
        int newHeight = MathKt.roundToInt(usableWidth) * aspectHeight / aspectWidth;

        ViewGroup.LayoutParams params=coverView.getLayoutParams();
        params.width = MathKt.roundToInt(usableWidth);
        params.height = newHeight;
        coverView.setLayoutParams(params);
    }

    public static final class ThumbnailHolder extends BaseViewHolder {

        public final ImageView cover;


        public ThumbnailHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image);

        }

        public final ImageView getCover() {
            return this.cover;
        }
    }
}
