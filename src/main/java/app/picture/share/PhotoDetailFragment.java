/*
 * Shows one generated picture, taken from a serialized share record in the fragment arguments, in
 * one of three layouts chosen by the record's ratio string. onViewCreated copies the arguments
 * into fields and picks the square, vertical or landscape views. It loads the result and origin
 * URLs with Glide, then shows either the keyword text or a category grid, depending on the
 * category number. The grid path creates a CategoryViewModel whose LiveData drives submitItems,
 * which refills the one shared adapter. View lookups go through a per-view cache that
 * onDestroyView empties, and the host is called back when it is a SharePictureActivity.
 */
package app.picture.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import syleVel.SharePictureActivity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.category.CategoryItem;
import app.loadmore.footer.BaseFragment;
import app.picture.model.ColorRes2;
import app.emoji.picture.CreateResult;
import common.base.item.AspectRatio;
import app.camera.wallpaper.ViewIds;
import app.history.ui.AdItemHolder;
import app.ai.dialog.BlurKt;
import app.category.viewmodel.CategoryViewModel;
import app.ui.component.adapter.MultiTypeAdapter;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * The instance fields stay null or false until onViewCreated reads the arguments, and every layout
 * branch reads them only after that step.
 */
public final class PhotoDetailFragment extends BaseFragment {

    public static final class Factory {

        public Factory() {
        }

        /**
         * Stores the three values under the same keys onViewCreated reads back. A null shareInfo
         * leaves every derived field null, so no layout branch matches unless the isMultiple early
         * exit runs first.
         */
        public final Fragment newInstance(boolean isMultiple, boolean isOnlySavePic, ColorRes2 shareInfo) {
            Fragment fragment = new PhotoDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("intentKeyIsMultiple", isMultiple);
            args.putSerializable("intentKeyShareInfo", shareInfo);
            args.putBoolean("isOnlySavePic", isOnlySavePic);
            fragment.setArguments(args);
            return fragment;
        }
    }


    /**
     * When true, the single blurred-image path is skipped and both origin and result images are
     * loaded. If both URLs are also empty, setup ends early.
     */
    public boolean isMultiple;

    public ColorRes2 shareInfo;

    public String author;

    public String description;

    public String imageUrl;

    public String originImageUrl;

    /**
     * Only 0 and 1 are acted on: 0 shows the description text and 1 builds the category grid. Null
     * or any other value shows neither.
     */
    public Integer category;

    /**
     * Holds the ratio string parsed with toIntOrNull, so a non-numeric ratio such as "wide"
     * becomes null and matches none of the three layouts.
     */
    public Integer layoutType;

    public boolean onlySavePic;

    /**
     * Assigned only in setupRecycler. submitItems relies on it being set, which holds because the
     * observer that calls submitItems is registered after the assignment.
     */
    public CategoryViewModel viewModel;

    /**
     * One adapter serves whichever of the three recyclers is set up, so all of them show the same
     * filtered rows.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * 视图缓存
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public PhotoDetailFragment() {
        // CategoryItem rows are bound by AdItemHolder, whose item callback does nothing and
        // returns Unit.INSTANCE.
        adapter.register(CategoryItem.class, new AdItemHolder(item -> Unit.INSTANCE));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        inflateContent(2131559215);
    }

    /**
     * Blurs the result image and puts it into bg_img_view at 0.7 alpha. The listener consumes the
     * ready event, so the unblurred image is never set on that view.
     */
    public final void loadBlurredBackground() {
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Context context = PhotoDetailFragment.this.getContext();
                if (context != null && resource != null) {
                    // Casts the decoded drawable to BitmapDrawable to get a bitmap for
                    // BlurKt.blur. A null return from blur leaves the view unchanged.
                    Bitmap blurred = BlurKt.blur(context, ((BitmapDrawable) resource).getBitmap(), 25, false);
                    if (blurred != null) {
                        ((ImageView) PhotoDetailFragment.this.findCachedViewById(ViewIds.bg_img_view)).setImageDrawable(new BitmapDrawable(PhotoDetailFragment.this.getResources(), blurred));
                        ((ImageView) PhotoDetailFragment.this.findCachedViewById(ViewIds.bg_img_view)).setAlpha(0.7f);
                    }
                }
                // Returning true tells Glide the resource was handled, so Glide does not set it on
                // the target itself. Only the blurred bitmap set above stays visible.
                return true;
            }
        }).into((ImageView) findCachedViewById(ViewIds.bg_img_view));
    }

    public final void setupRecycler(RecyclerView recyclerView) {
        // A provider scoped to this fragment returns the same view model on repeated calls, so
        // calling setupRecycler again reuses it but registers another observer.
        viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Uses a 12-span grid. Without an activity, the recycler is visible but has no layout
            // manager, observer or load.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 12));

            // The observer is tied to the fragment's view lifecycle. Without
            // an activity, neither the observer nor the loading is set up, and the list stays
            // empty.
            viewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), items -> submitItems(this, items));
            // Starts the category load; its result reaches the adapter only through the LiveData
            // observer registered above.
            viewModel.loadCategories(activity);
        }
    }

    /**
     * Loads the result image unblurred into the given view and also places a blurred copy, at 0.7
     * alpha, into bg_img_view.
     */
    public final void loadBlurredInto(AppCompatImageView view) {
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Context context = PhotoDetailFragment.this.getContext();
                if (context != null && resource != null) {
                    Bitmap blurred = BlurKt.blur(context, ((BitmapDrawable) resource).getBitmap(), 25, false);
                    if (blurred != null) {
                        ((ImageView) PhotoDetailFragment.this.findCachedViewById(ViewIds.bg_img_view)).setImageDrawable(new BitmapDrawable(PhotoDetailFragment.this.getResources(), blurred));
                        ((ImageView) PhotoDetailFragment.this.findCachedViewById(ViewIds.bg_img_view)).setAlpha(0.7f);
                    }
                }
                // Returning false lets Glide still set the original drawable on the target, unlike
                // loadBlurredBackground.
                return false;
            }
        }).into(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as false, so a fragment built without Factory takes the
            // non-multiple, show-share-info paths.
            isMultiple = args.getBoolean("intentKeyIsMultiple", false);
            onlySavePic = args.getBoolean("isOnlySavePic", false);
            Serializable serializable = args.getSerializable("intentKeyShareInfo");
            // A missing record or one of another type becomes null rather than failing a cast.
            shareInfo = serializable instanceof ColorRes2 ? (ColorRes2) serializable : null;
        }

        ColorRes2 info = shareInfo;
        if (info != null) {
            author = info.getAuthor();
            CreateResult result = info.getResult();
            // Each getter repeats the null check on result, so a record without a result leaves
            // all five derived fields null while author is still read.
            description = result == null ? null : result.getUserKeyWord();
            CreateResult result2 = info.getResult();
            imageUrl = result2 == null ? null : result2.getResultUrl();
            CreateResult result3 = info.getResult();
            originImageUrl = result3 == null ? null : result3.getOriginUrl();
            CreateResult result4 = info.getResult();
            category = result4 == null ? null : result4.getCategory();
            CreateResult result5 = info.getResult();
            String ratio = result5 == null ? null : result5.getRatio();
            // Example: ratio "2" gives 2, while ratio "" or "2:3" gives null.
            layoutType = ratio != null ? StringsKt.toIntOrNull(ratio) : null;
        }

        if (isMultiple) {
            CharSequence charSequence = imageUrl;
            // With multiple mode on and neither URL usable, the host is told to save with a null
            // bitmap instead of drawing anything.
            if ((charSequence == null || charSequence.length() == 0) && ((originImageUrl == null || originImageUrl.length() == 0))) {
                FragmentActivity activity = getActivity();
                SharePictureActivity callback = activity instanceof SharePictureActivity ? (SharePictureActivity) activity : null;
                if (callback != null) {
                    callback.saveBitmap(null);
                }
                // This return also skips the loadUrl callback at the end of the method.
                return;
            }
        }

        Integer type = layoutType;
        // layoutType is compared against the AspectRatio values in order: square, vertical,
        // landscape. The first match wins, and no match leaves every layout hidden.
        int value = AspectRatio.SQUARE.getValue();
        if (type != null && type == value) {
            CharSequence charSequence = imageUrl;
            // A single non-empty result URL gets the blurred treatment with the origin view
            // hidden. Otherwise both views load their URLs directly, even if one is null.
            if (!isMultiple && !(charSequence == null || charSequence.length() == 0)) {
                loadBlurredInto((AppCompatImageView) findCachedViewById(ViewIds.square_img));
                ((ConstraintLayout) findCachedViewById(ViewIds.square_layout)).setVisibility(View.VISIBLE);
                ((AppCompatImageView) findCachedViewById(ViewIds.square_origin_img)).setVisibility(View.GONE);
                ((AppCompatImageView) findCachedViewById(ViewIds.square_img)).setVisibility(View.VISIBLE);
            } else {
                Glide.with(this).load(originImageUrl).into((AppCompatImageView) findCachedViewById(ViewIds.square_origin_img));
                Glide.with(this).load(imageUrl).into((AppCompatImageView) findCachedViewById(ViewIds.square_img));
                ((ConstraintLayout) findCachedViewById(ViewIds.square_layout)).setVisibility(View.VISIBLE);
                ((AppCompatImageView) findCachedViewById(ViewIds.square_img)).setVisibility(View.VISIBLE);
                ((AppCompatImageView) findCachedViewById(ViewIds.square_origin_img)).setVisibility(View.VISIBLE);
            }

            Integer cat = category;
            // Category 0 shows the user keyword as text, and category 1 fills this layout's
            // recycler.
            if (cat != null && cat == 0) {
                ((AppCompatTextView) findCachedViewById(ViewIds.square_description)).setText(description);
                ((AppCompatTextView) findCachedViewById(ViewIds.square_description)).setVisibility(View.VISIBLE);
                Log.d("tag---", "category = " + category);
            } else if (cat != null && cat == 1) {
                setupRecycler((RecyclerView) findCachedViewById(ViewIds.square_recycler_view));
            }
            // Example: author "amy" displays as "@ amy". An empty or null author leaves the text
            // view as inflated.
            if (!(author == null || author.length() == 0)) {
                ((AppCompatTextView) findCachedViewById(ViewIds.square_authorTv)).setText("@ " + author);
            }
            ((LinearLayout) findCachedViewById(ViewIds.square_work_detail)).setVisibility(View.VISIBLE);
        } else {
            int value2 = AspectRatio.VERTICAL.getValue();
            if (type != null && type == value2) {
                CharSequence charSequence = imageUrl;
                if (!isMultiple && !(charSequence == null || charSequence.length() == 0)) {
                    // In the vertical single-image case, the result goes into vertical_origin_img
                    // and vertical_img is hidden. Description and grid are handled only in this
                    // branch.
                    loadBlurredInto((AppCompatImageView) findCachedViewById(ViewIds.vertical_origin_img));
                    ((ConstraintLayout) findCachedViewById(ViewIds.vertical_layout)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedViewById(ViewIds.vertical_img)).setVisibility(View.GONE);
                    ((AppCompatImageView) findCachedViewById(ViewIds.vertical_origin_img)).setVisibility(View.VISIBLE);

                    Integer cat = category;
                    if (cat != null && cat == 0) {
                        ((AppCompatTextView) findCachedViewById(ViewIds.vertical_description)).setText(description);
                        ((AppCompatTextView) findCachedViewById(ViewIds.vertical_description)).setVisibility(View.VISIBLE);
                    } else if (cat != null && cat == 1) {
                        setupRecycler((RecyclerView) findCachedViewById(ViewIds.vertical_recycler_view));
                    }
                    if (!(author == null || author.length() == 0)) {
                        ((AppCompatTextView) findCachedViewById(ViewIds.vertical_authorTv)).setText("@ " + author);
                    }
                    ((LinearLayout) findCachedViewById(ViewIds.vertical_work_detail)).setVisibility(View.VISIBLE);
                } else {
                    // Only the vertical multiple path blurs into the background view. It adds no
                    // description or grid, but it hides the share and detail sections when
                    // onlySavePic is set.
                    loadBlurredBackground();
                    Glide.with(this).load(originImageUrl).into((AppCompatImageView) findCachedViewById(ViewIds.vertical_origin_img));
                    Glide.with(this).load(imageUrl).into((AppCompatImageView) findCachedViewById(ViewIds.vertical_img));
                    ((ConstraintLayout) findCachedViewById(ViewIds.vertical_layout)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedViewById(ViewIds.vertical_img)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedViewById(ViewIds.vertical_origin_img)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) findCachedViewById(ViewIds.share_info)).setVisibility(onlySavePic ? View.GONE : View.VISIBLE);
                    // The author label is filled only when the share section is shown.
                    if (!onlySavePic && !(author == null || author.length() == 0)) {
                        ((AppCompatTextView) findCachedViewById(ViewIds.vertical_authorTv)).setText("@ " + author);
                    }
                    ((LinearLayout) findCachedViewById(ViewIds.vertical_work_detail)).setVisibility(onlySavePic ? View.GONE : View.VISIBLE);
                }
            } else {
                int value3 = AspectRatio.LANDSCAPE.getValue();
                if (type != null && type == value3) {
                    CharSequence charSequence = imageUrl;
                    // Mirrors the square branch with the landscape view ids: blurred single
                    // result, or both images loaded directly.
                    if (!isMultiple && !(charSequence == null || charSequence.length() == 0)) {
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedViewById(ViewIds.landscape_img);
                        loadBlurredInto(appCompatImageView2);
                        ((ConstraintLayout) findCachedViewById(ViewIds.landscape_layout)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) findCachedViewById(ViewIds.landscape_img)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) findCachedViewById(ViewIds.landscape_origin_img)).setVisibility(View.GONE);
                    } else {
                        Glide.with(this).load(originImageUrl).into((AppCompatImageView) findCachedViewById(ViewIds.landscape_origin_img));
                        Glide.with(this).load(imageUrl).into((AppCompatImageView) findCachedViewById(ViewIds.landscape_img));
                        ((ConstraintLayout) findCachedViewById(ViewIds.landscape_layout)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) findCachedViewById(ViewIds.landscape_img)).setVisibility(View.VISIBLE);
                        ((AppCompatImageView) findCachedViewById(ViewIds.landscape_origin_img)).setVisibility(View.VISIBLE);
                    }

                    Integer cat = category;
                    if (cat != null && cat == 0) {
                        ((AppCompatTextView) findCachedViewById(ViewIds.landscape_description)).setText(description);
                        ((AppCompatTextView) findCachedViewById(ViewIds.landscape_description)).setVisibility(View.VISIBLE);
                    } else if (cat != null && cat == 1) {
                        setupRecycler((RecyclerView) findCachedViewById(ViewIds.landscape_recycler_view));
                    }
                    if (!(author == null || author.length() == 0)) {
                        ((AppCompatTextView) findCachedViewById(ViewIds.landscape_authorTv)).setText("@ " + author);
                    }
                    ((LinearLayout) findCachedViewById(ViewIds.landscape_work_detail)).setVisibility(View.VISIBLE);
                }
            }
        }

        FragmentActivity activity = getActivity();
        SharePictureActivity handleEmpty = activity instanceof SharePictureActivity ? (SharePictureActivity) activity : null;
        if (handleEmpty != null) {
            // Runs after every layout branch, including when none matched, and hands the host the
            // root container.
            handleEmpty.loadUrl((ConstraintLayout) findCachedViewById(ViewIds.rootView));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views after the view is destroyed, so lookups on a recreated view do not
        // return views from the old hierarchy.
        clearViewCache();
    }

    /**
     * Rows come from filtering the view model by the description, not from the list the observer
     * delivers. With a null description, the adapter keeps its current contents.
     */
    public static final void submitItems(PhotoDetailFragment fragment, List items) {
        String keyword = fragment.description;
        if (keyword != null) {
            // 在这里更新过滤后的数据
            List<CategoryItem> filteredItems = fragment.viewModel.filterItems(keyword);
            fragment.adapter.updateItems(filteredItems);
            // Refreshes the whole list, because updateItems is followed by a full data-set change
            // notice.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Checks the map first, then searches the current root view. Before the view exists or after
     * it is gone, this returns null and caches nothing.
     */
    public View findCachedViewById(int i) {
        View view = this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            if (findViewById != null) {
                // Only found views are stored, so an id missing from the layout is searched again
                // on each call.
                this.viewCache.put(i, findViewById);
                return findViewById;
            }
            return null;

        }

        return view;
    }

    /**
     * Shared factory instance, so callers need not create their own Factory to build the fragment
     * with arguments.
     */
    public static final Factory FACTORY = new Factory();
}
