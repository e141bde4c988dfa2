/*
 * Shows WallpaperItem thumbnails through BaseAdapter and reports the tapped position to the
 * callback given at construction. Each bind sizes the image view to a 9:16 cell that is half of
 * the usable screen width. It then either loads the thumbnail URL with Glide or, when the URL is
 * empty, clears the view to a grey background. Because Glide requests and background colours
 * persist on recycled holders, both branches reset what the other one sets.
 */
package app.lockscreen.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.lockscreen.R;
import app.ai.model.WallpaperItem;
import app.ui.component.ViewHelper;
import app.loadmore.footer.BaseAdapter;
import app.media.store.cache.DensityConverter;
import app.media.store.cache.ScreenUtils;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.Unit;

public final class CoverAdapter extends BaseAdapter<WallpaperItem> {
    public final Function1<? super Integer, Unit> callback;
    public final int widthRatio;
    public final int heightRatio;


    public CoverAdapter(final Function1<? super Integer, Unit> callback) {
        this.callback = callback;
        this.widthRatio = 9;
        this.heightRatio = 16;
    }


    @Override
    public void onBindItem(BaseAdapter.BaseViewHolder holder, final int position) {
        final CoverHolder h = (CoverHolder) holder;
        final WallpaperItem item = this.getData(position);
        if (item != null) {
            ViewHelper.ViewClicks.bindClick(h.itemView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    this.onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    // Passes the position captured at bind time, not the current adapter position.
                    CoverAdapter.this.callback.invoke(position);
                }
            });
            // Runs on every bind, so the size follows the current screen width.
            this.applyAspectRatio(h.getImageView(), this.widthRatio, this.heightRatio);
            final String src = item.getThumbnailUrl();
            boolean isEmpty = false;
            if (src.length() == 0) {
                isEmpty = true;
            }

            if (isEmpty) {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // item's image cannot arrive after the grey background is set.
                Glide.with(h.getImageView().getContext()).clear(h.getImageView());
                h.getImageView().setImageDrawable((Drawable) null);
                h.getImageView().setBackgroundColor(ContextCompat.getColor(h.getImageView().getContext(), R.color.progress_gray_dark));
            } else {
                // Removes the grey background a previous empty-URL bind may have left on this
                // recycled view.
                h.getImageView().setBackgroundColor(0);
                Drawable errorDrawable = ContextCompat.getDrawable(h.getImageView().getContext(), R.drawable.picture_default);
                // DiskCacheStrategy.DATA keeps the downloaded source on disk, and the same default
                // picture is shown while loading and on failure.
                Glide.with(h.getImageView().getContext()).load(src).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).error(errorDrawable).placeholder(ContextCompat.getDrawable(h.getImageView().getContext(), R.drawable.picture_default)).into(h.getImageView());
            }
        }

    }


    @Override
    public CoverHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover, parent, false);
        return new CoverAdapter.CoverHolder(view);
    }

    // Sizes the image to half the screen width (minus spacing and padding), keeping the w:h ratio.
    public final void applyAspectRatio(ImageView imageView, int w, int h) {
        Context context = imageView.getContext();
        float screenWidth = (float) ScreenUtils.getScreenWidth(context);
        Context context1 = imageView.getContext();
        float itemSpacedp = (float) DensityConverter.dpToPx(context1, 10.0F);
        Context context2 = imageView.getContext();
        float horizontalPaddingdp = (float) DensityConverter.dpToPx(context2, 20.0F);
        // The usable width is the screen width minus two item spacings and the horizontal padding,
        // split into two columns.
        float halfItemWidth = (screenWidth - (itemSpacedp * (float) 2 + horizontalPaddingdp)) / (float) 2;
        // Multiplying before the integer division keeps precision. For example, with a 1080 px
        // screen, 30 px spacing and 60 px padding, the width is (1080 - 120) / 2 = 480 and the
        // height is 480 * 16 / 9 = 853.
        int itemHeight = MathKt.roundToInt(halfItemWidth) * h / w;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = MathKt.roundToInt(halfItemWidth);
        lp.height = itemHeight;
        imageView.setLayoutParams(lp);
    }


    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so they follow the slot rather than a particular
        // WallpaperItem.
        return (long) position;
    }

    public static final Function1 getCallback(CoverAdapter coverAdapter) {
        return coverAdapter.callback;
    }

    public final static class CoverHolder extends BaseAdapter.BaseViewHolder {
        public final ImageView imageView;

        public CoverHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }

        public final ImageView getImageView() {
            return imageView;
        }
    }
}
