/*
 * Adapts a mixed list of objects to a RecyclerView feed, choosing one of four view types from each
 * item's runtime class: cards, text tiles, image banners, or an empty fallback.
 * onCreateItemViewHolder inflates the layout for a type, and onBindItem casts the holder back and
 * dispatches to the matching bind routine. That cast is only valid because getItemViewType and
 * onCreateItemViewHolder use the same type numbers. setVisibleRange writes the
 * visibleStart/visibleEnd pair, and bindCardItem reads it to decide which cards animate their
 * cover. applyAspectRatio sizes card images to half the screen width minus spacing, so cards fill
 * two columns.
 */
package app.lockscreen.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jpush.client.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import syleVel.CardCoverView;

import app.ai.model.BannerItem2;
import app.ai.model.BannerItem;
import app.ai.model.OperationBanner;
import app.loadmore.footer.BaseAdapter;
import app.media.store.cache.DensityConverter;
import app.media.store.cache.ScreenUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import common.math.DimensionConverter;

public final class FeedAdapter extends BaseAdapter<Object> {

    /**
     * Inclusive bounds of the positions currently allowed to animate; -1 in both means no range
     * yet.
     */
    public int visibleStart;
    public int visibleEnd;

    /**
     * With both bounds at -1, the test in bindCardItem is false for every position of zero or
     * more, so no card animates until setVisibleRange is called.
     */
    public FeedAdapter() {
        visibleStart = -1;
        visibleEnd = -1;
    }


    /**
     * BannerItem2 is tested first, so it wins if an object matches more than one class. Anything
     * unrecognised, including null, gets type 3 and an empty holder.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = getDataList().get(position);
        int type = 3;
        if (obj instanceof BannerItem2) {
            type = 0;
        } else if (obj instanceof BannerItem) {
            type = 1;
        } else if (obj instanceof OperationBanner) {
            type = 2;
        }
        return type;
    }

    /**
     * Ids are simply positions, so an item moved to another index reports a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null item binds nothing, so a recycled view keeps whatever it showed before.
     */
    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        Object data = getData(position);
        if (data != null) {
            if (data instanceof BannerItem2) {
                bindCardItem((CardHolder) holder, (BannerItem2) data, position);
            } else if (data instanceof BannerItem) {
                bindTextItem(holder, (BannerItem) data);
            } else if (data instanceof OperationBanner) {
                ImageView view = ((BannerHolder) holder).getBanner();

                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(view.getContext()).asBitmap().load(((OperationBanner) data).getIconUrl());
                // Rounded-corner radius is 10dp converted to pixels for the view's density,
                // applied after a center crop.
                bitmapRequestBuilder.transform(new CenterCrop(), new RoundedCorners(DensityConverter.dpToPx(view.getContext(), 10F))).into(view);
            }
        }
    }

    /**
     * Fills a TextHolder: the text, a local icon chosen by a numeric code, and a background that
     * is either a remote image or a solid color.
     */
    public final void bindTextItem(BaseViewHolder holder, BannerItem item) {
        TextHolder txtHolder = (TextHolder) holder;
        txtHolder.getTitle().setText(item.getTitle());
        txtHolder.getSubtitle().setText(item.getSubTitle());

        ImageView view = txtHolder.getImage();
        Context context = txtHolder.getImage().getContext();
        int res = 0;
        String iconLocal = item.getIconLocal();
        if (iconLocal != null) {
            // Surrounding whitespace is trimmed, so " 2 " selects the same drawable as "2". Any
            // other code leaves res at 0.
            String typeIcon = StringsKt.trim((CharSequence) iconLocal).toString();
            switch (typeIcon) {
                case "0":
                    res = R.drawable.im_banner_a;
                    break;
                case "1":
                    res = R.drawable.im_banner_d;
                    break;
                case "2":
                    res = R.drawable.im_banner_c;
                    break;
                case "3":
                    res = R.drawable.im_banner_b;
                    break;
            }
        }
        // no matching icon type clears the image
        view.setImageDrawable(res != 0 ? ContextCompat.getDrawable(context, res) : null);

        CharSequence iconUrl = item.getIconUrl();
        boolean isMatchEmpty = iconUrl == null || iconUrl.length() == 0;
        // With no URL, a color of 0 is skipped and leaves whatever background the recycled view
        // already had.
        if (isMatchEmpty) {
            if (item.getColor() != 0) {
                txtHolder.getBackground().setBackgroundColor(item.getColor());
            }
        } else {
            // Glide is bound to the background view itself, so the request follows that view's
            // lifecycle.
            Glide
                .with(txtHolder.getBackground())
                .load(item.getIconUrl()).into(txtHolder.getBackground());
        }
    }

    /**
     * Binds a card in one of three modes. An activity id of -1 marks a placeholder. A banner URL
     * plus an icon uses the composite cover. A banner URL alone uses the plain thumbnail.
     */
    public final void bindCardItem(CardHolder cardHolder, BannerItem2 data, int position) {
        View container = cardHolder.getContainer();

        boolean isEmptyContainer = data.getActivityId() != null && data.getActivityId() == -1;
        // The placeholder returns before the title is set, so its title text is not updated.
        if (isEmptyContainer) {
            cardHolder
                .getContainer()
                .setBackgroundColor(ContextCompat.getColor(cardHolder.getContainer().getContext(), R.color.white));
            return;
        }
        container.setVisibility(View.GONE);

        CharSequence dataBannerUrl = data.getBannerUrl();
        boolean hasBannerUrl = dataBannerUrl != null && dataBannerUrl.length() > 0;
        CharSequence dataIcon = data.getIcon();
        boolean hasIcon = dataIcon != null && dataIcon.length() > 0;
        // When neither URL nor icon is present, neither branch runs: cover and thumbnail keep
        // their previous visibility and only the title is updated.
        if (hasBannerUrl && hasIcon) {
            CardCoverView cover = cardHolder.getCover();
            // animate only items inside the visible range
            boolean useAnimation = position <= visibleEnd && visibleStart <= position;

            // Ratio is width over height; a null ratio gives a square.
            applyAspectRatio(cover, data.getRatio());

            cover.setBackgroundColor(ContextCompat.getColor(cover.getContext(), R.color.white));

            // a recycled view that showed another item drops its old images
            Object tag = cover.getTag();
            // The tag holds the activity id last bound to this view. areEqual tolerates null on
            // either side, and an untagged view skips the reset.
            if (tag != null && !Intrinsics.areEqual(data.getActivityId(), tag)) {
                cover.setDrawableLeft(null);

                cover.setDrawableRight(null);
            }

            cover.loadCover(
                data.getBannerUrl(),
                data.getIcon(),
                cover.getWidth(),
                cover.getHeight(),
                useAnimation
            );
            // Recorded after loading so the next bind can tell whether this view is being reused
            // for a different item.
            cover.setTag(data.getActivityId());
            cover.setVisibility(View.VISIBLE);

            // Cover and thumbnail are alternatives; the unused one is hidden.
            cardHolder.getThumbnail().setVisibility(View.GONE);
        } else {
            CharSequence dataBannerUrl2 = data.getBannerUrl();
            boolean isEnableBannerUrl = dataBannerUrl2 != null && dataBannerUrl2.length() > 0;
            ImageView thumbnail;
            if (isEnableBannerUrl) {
                thumbnail = cardHolder.getThumbnail();

                applyAspectRatio(thumbnail, data.getRatio());

                Object tag = thumbnail.getTag();
                if (tag != null && !Intrinsics.areEqual(data.getActivityId(), tag)) {
                    thumbnail.setImageDrawable(null);
                }

                thumbnail.setVisibility(View.VISIBLE);
                // DATA caches the downloaded source on disk. The same drawable serves as both
                // placeholder and error image.
                Glide.with(thumbnail.getContext()).load(data.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).error(ContextCompat.getDrawable(thumbnail.getContext(), R.drawable.test_img3)).placeholder(ContextCompat.getDrawable(thumbnail.getContext(), R.drawable.test_img3)).into(thumbnail);

                thumbnail.setTag(data.getActivityId());
                cardHolder.getCover().setVisibility(View.GONE);
            }
        }

        CharSequence title = data.getTitle();
        cardHolder.getTitle().setText(title);
    }

    /**
     * Stores the range, then re-binds every position in it with that position's index as payload.
     * For example, start 2 and end 4 notify 2, 3 and 4. A negative start stores the range but
     * notifies nothing, and start greater than end notifies nothing.
     */
    public final void setVisibleRange(int start, int end) {
        visibleStart = start;
        visibleEnd = end;

        if (start < 0) {
            return;
        }

        boolean isMatchEndRangeLowerStartRange = 0 <= start && start <= end;
        boolean isVisibleMatchRange = visibleStart <= visibleEnd;
        if (isMatchEndRangeLowerStartRange && isVisibleMatchRange) {
            int next = visibleStart;
            int last = visibleEnd;
            while (true) {
                int value = next + 1;
                notifyItemChanged(next, next);
                // Tested after notifying, so the end position is included.
                if (next == last) {
                    break;
                }
                next = value;
            }
        }
    }

    /**
     * Requires the view to already have layout params, as views inflated with a parent do.
     */
    public final void applyAspectRatio(View view, Float ratio) {
        float screenWidth = ScreenUtils.getScreenWidth(view.getContext());
        float spaceDimen = DensityConverter.spToPx(view.getContext(), 10F);

        // two columns with side and middle spacing
        float cardWidth = (screenWidth - (spaceDimen * 2 + DensityConverter.spToPx(view.getContext(), 20F))) / 2;

        // The width is converted to an int before dividing, so a ratio of 1.5 on that 480px card
        // gives a height of 320.
        float cardHeight = DimensionConverter.toInt(cardWidth) / (ratio != null ? ratio : 1F);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DimensionConverter.toInt(cardWidth);
        params.height = DimensionConverter.toInt(cardHeight);

        view.setLayoutParams(params);
    }

    /**
     * Maps the type numbers from getItemViewType to layouts: 0 is a card, 1 a text tile, 2 an
     * image banner, and anything else the empty layout.
     */
    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_empty, viewGroup, false);
                    RecyclerView recyclerView = getRecyclerView();
                    // When the adapter is not attached, getRecyclerView is null and the inflated
                    // params are left unchanged.
                    boolean isSpanParams = (recyclerView != null ? recyclerView.getLayoutManager() : null) instanceof StaggeredGridLayoutManager;
                    if (!isSpanParams) {
                        RecyclerView recyclerView2 = getRecyclerView();
                        isSpanParams = (recyclerView2 != null ? recyclerView2.getLayoutManager() : null) instanceof GridLayoutManager;
                    }
                    // span the whole row in grid layouts
                    if (isSpanParams) {
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                        params.setFullSpan(true);
                        view.setLayoutParams(params);
                    }
                    holder = new EmptyHolder(view);
                } else {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_banner, viewGroup, false);
                    RecyclerView recyclerView = getRecyclerView();
                    boolean isSpanParams2 = (recyclerView != null ? recyclerView.getLayoutManager() : null) instanceof StaggeredGridLayoutManager;
                    if (!isSpanParams2) {
                        RecyclerView recyclerView2 = getRecyclerView();
                        isSpanParams2 = (recyclerView2 != null ? recyclerView2.getLayoutManager() : null) instanceof GridLayoutManager;
                    }
                    // span the whole row in grid layouts
                    if (isSpanParams2) {
                        // Same full-span params as the empty layout, so banners also stretch
                        // across every column.
                        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                        params.setFullSpan(true);
                        view.setLayoutParams(params);
                    }
                    holder = new BannerHolder(view);
                }
            } else {
                holder = new TextHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_item_text, viewGroup, false));
            }
        } else {
            holder = new CardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_item_card, viewGroup, false));
        }
        return holder;
    }

    /**
     * Holds the single image view that onBindItem loads the operation banner into.
     */
    public static final class BannerHolder extends BaseViewHolder {

        public final ImageView banner;

        public BannerHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner_image);
        }

        public final ImageView getBanner() {
            return banner;
        }

    }   //BannerHolder

    /**
     * No views are looked up; it only gives unmatched items a row.
     */
    public static final class EmptyHolder extends BaseViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }   //EmptyHolder

    /**
     * The four views are looked up once at creation and reused on every bind.
     */
    public static final class TextHolder extends BaseViewHolder {
        public final ImageView background;
        public final TextView title;
        public final TextView subtitle;
        public final ImageView image;

        public TextHolder(View view) {
            super(view);

            background = view.findViewById(R.id.item_background);
            title = view.findViewById(R.id.item_title);
            subtitle = view.findViewById(R.id.item_subtitle);
            image = view.findViewById(R.id.item_image);
        }

        public final TextView getSubtitle() {
            return subtitle;
        }

        public final ImageView getBackground() {
            return background;
        }

        public final TextView getTitle() {
            return title;
        }

        public final ImageView getImage() {
            return image;
        }
    }   //TextHolder

    /**
     * Cover and thumbnail occupy the same card; bindCardItem shows one and hides the other. The
     * container is hidden for real items and whitened for placeholders.
     */
    public static final class CardHolder extends BaseViewHolder {

        public final TextView title;
        public final ImageView thumbnail;
        public final View container;
        public final CardCoverView cover;

        public CardHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.card_title);
            thumbnail = itemView.findViewById(R.id.card_thumbnail);
            container = itemView.findViewById(R.id.card_container);
            cover = itemView.findViewById(R.id.card_cover);
        }

        public final View getContainer() {
            return container;
        }

        public final CardCoverView getCover() {
            return cover;
        }

        public final TextView getTitle() {
            return title;
        }

        public final ImageView getThumbnail() {
            return thumbnail;
        }

    }   //CardHolder

}
