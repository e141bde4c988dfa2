/*
 * Shows an emoji picker: a ViewPager2 of emoji pages, a horizontal strip of category tabs and a
 * dot indicator for the current page. onCreateView inflates the binding and calls initViews to
 * wire the adapters, callbacks and indicator options. It then calls observeViewModel to subscribe
 * to the category LiveData, so both adapters exist by the time data arrives. Paging and tab taps
 * stay in step through currentCategory: a swipe selects the tab whose page range covers the new
 * position, and a tab tap jumps the pager to that tab's first page. Emoji taps are passed to the
 * activity-scoped BadgeModel.
 */
package syleVel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.camera.binding.CameraFragmentBinding;
import app.history.ui.GridItemBinder;
import app.history.ui.TagItemBinder;
import app.ui.component.adapter.MultiTypeAdapter;
import app.emoji.picture.EmojiCategoryBean;
import app.emoji.picture.EmojiViewPager2Bean;
import com.ai.viewmodel.BadgeModel;
import app.category.viewmodel.CategoryViewModel;
import com.vanniktech.emoji.Emoji;
import com.ai.component.indicator.option.IndicatorOptions;
import app.media.store.cache.ScreenUtils;
import kotlin.Unit;

public final class EmojiPickerFragment extends Fragment {

    public CameraFragmentBinding binding;

    public MultiTypeAdapter viewPagerAdapter;

    public MultiTypeAdapter categoryAdapter;

    public BadgeModel itemClickViewModel;

    public CategoryViewModel emojiViewModel;

    /**
     * Tab whose page range holds the pager's current page and the only one flagged selected; the
     * observer and the page callback each clear the old flag before replacing it.
     */
    public EmojiCategoryBean currentCategory;

    /**
     * Binds emoji pages; a tapped emoji is passed to onItemViewClick, and Unit.INSTANCE is
     * returned because the lambda fulfils a Kotlin function type.
     */
    public GridItemBinder itemClickListener =
            new GridItemBinder(item -> {
                onItemViewClick(item);
                return Unit.INSTANCE;
            });

    public final ViewPager2.OnPageChangeCallback pageChangeCallback =
            new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    updateIndicator(position);

                    // A position inside the current tab's min..max page range needs no tab change,
                    // so the scan below is skipped.
                    if (currentCategory.getMinPageNumber() <= position
                            && currentCategory.getMaxPageNumber() >= position) {
                        return;
                    }

                    List<EmojiCategoryBean> categories =
                            emojiViewModel == null
                                    ? null
                                    : emojiViewModel.getTabs();

                    categories = categories == null ? new ArrayList<>() : categories;

                    int size = categories.size();

                    // Tabs are scanned in list order and the first whose max page is at least the
                    // position wins, which relies on tabs being ordered by ascending page ranges.
                    // Example: tabs covering pages 0–2 and 3–5, position 4: the first tab's max 2
                    // is below 4, the second's max 5 is not, so the second becomes selected.
                    for (int i = 0; i < size; i++) {
                        EmojiCategoryBean category = categories.get(i);
                        if (category.getMaxPageNumber() >= position) {
                            currentCategory.setSelected(false);
                            category.setSelected(true);
                            currentCategory = category;
                            categoryAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            };

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = CameraFragmentBinding.inflate(inflater);

        initViews();

        observeViewModel();

        return binding.getRoot();
    }

    public final void initViews() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both ViewModels are scoped to the activity, so emoji selections and category data
            // are shared with anything else using that activity's provider; without an activity
            // they stay null, and later uses check for that.
            itemClickViewModel =
                    new ViewModelProvider(activity).get(BadgeModel.class);

            emojiViewModel =
                    new ViewModelProvider(activity).get(CategoryViewModel.class);
        }

        ViewPager2 viewPager = binding.pagerBinding.pager;
        viewPager.setBackgroundResource(R.drawable.background_v);

        viewPagerAdapter = new MultiTypeAdapter();

        viewPagerAdapter.register(EmojiViewPager2Bean.class, itemClickListener);

        viewPager.setAdapter(viewPagerAdapter);

        // Registered before any data arrives, so page selections after the observer fills the
        // adapter already drive the indicator and the tab sync.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        RecyclerView categories = binding.pagerBinding.categories;

        categoryAdapter = new MultiTypeAdapter();

        categoryAdapter.register(
                EmojiCategoryBean.class,
                new TagItemBinder(
                        item -> {
                            onEmojiCategoryClick(item);
                            return Unit.INSTANCE;
                        }));

        // Without a context the tab list gets no layout manager or adapter, so no tabs are shown.
        Context context = getContext();
        if (context != null) {
            categories.setLayoutManager(
                    new LinearLayoutManager(
                            context, LinearLayoutManager.HORIZONTAL, false));

            categories.setAdapter(categoryAdapter);
        }

        // Starts the tab list empty; the observer below replaces it on each emission.
        categoryAdapter.getItems().clear();

        PageIndicator indicator = binding.pagerBinding.indicator;

        IndicatorOptions options = new IndicatorOptions();
        // Dimensions are converted from dp to pixels with the indicator's own context, so they
        // follow the display density.
        int radius = ScreenUtils.dpToPx(indicator.getContext(), 4.0F);
        options.setRadius(radius);
        options.setSize(
                ScreenUtils.dpToPx(indicator.getContext(), 4.0F),
                ScreenUtils.dpToPx(indicator.getContext(), 12.0F));
        options.setShape(0);
        options.setNormalWidth(4);

        indicator.setIndicatorOptions(options);

        indicator.setSpacing(ScreenUtils.dpToPx(indicator.getContext(), 4.0F));
        indicator.setBitmapResources(
                R.drawable.virtual_outline_indicator_shape_r_3p_f6feff,
                R.drawable.virtual_outline_indicator_shape_r_3p_7cc8ff);
    }

    /**
     * Must run after initViews, because the observer writes to viewPagerAdapter and
     * categoryAdapter. Observing with getViewLifecycleOwner ties the subscription to the view, so
     * it ends when the view is destroyed and is not stacked when the view is recreated.
     */
    public final void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (emojiViewModel != null) {
            LiveData data = emojiViewModel.getGroupsLiveData();

            if (data != null) {
                // 监听数据
                data.observe(
                        getViewLifecycleOwner(),
                        (Observer<List>) categories -> {
                            // Each emission replaces the whole page list; every element becomes
                            // one pager page bound by the registered binder.
                            viewPagerAdapter.getItems().clear();
                            viewPagerAdapter.getItems().addAll(categories);
                            viewPagerAdapter.notifyDataSetChanged();
                            // The indicator is shown only for two or more pages; its page count is
                            // set and the indicator refreshed before updateIndicator(0) marks the
                            // first dot.
                            if (categories.size() > 1) {
                                binding.pagerBinding.indicator.setVisibility(
                                        View.VISIBLE);
                                binding.pagerBinding.indicator
                                        .getMIndicatorOptions()
                                        .setPageCount(categories.size());
                                binding.pagerBinding.indicator.refresh();
                                updateIndicator(0);
                            } else {
                                binding.pagerBinding.indicator.setVisibility(
                                        View.INVISIBLE);
                            }

                            List<EmojiCategoryBean> tabs =
                                    emojiViewModel == null
                                            ? null
                                            : emojiViewModel.getTabs();

                            tabs = tabs == null ? new ArrayList<>() : tabs;

                            // Tabs are replaced on every emission, and the previous selection is
                            // cleared.
                            if (currentCategory != null) {
                                currentCategory.setSelected(false);
                            }
                            categoryAdapter.getItems().clear();
                            categoryAdapter.getItems().addAll(tabs);
                            EmojiCategoryBean bean = tabs.get(0);

                            bean.setSelected(true);
                            currentCategory = bean;
                            categoryAdapter.notifyDataSetChanged();
                        });
            }

            // Loading starts after the observer is attached, so the first result reaches it; when
            // the ViewModel is null nothing is loaded.
            emojiViewModel.loadCategories(activity);
        }
    }

    public final void onItemViewClick(Emoji emoji) {
        if (itemClickViewModel != null) {
            itemClickViewModel.select(emoji);
        }
    }

    /**
     * Tapping the already selected tab does nothing. Otherwise the pager jumps without animation
     * to the tab's first page; because that page lies outside the current range, the page callback
     * then moves the selection to the tapped tab.
     */
    public final void onEmojiCategoryClick(EmojiCategoryBean category) {

        if (currentCategory == category) {
            return;
        }

        binding.pagerBinding.pager.setCurrentItem(category.getMinPageNumber(), false);
    }

    /**
     * The position is reduced modulo the page count, so the dot index falls within 0..count-1;
     * with 5 pages, position 7 maps to dot 2.
     */
    public final void updateIndicator(int position) {
        binding.pagerBinding
                .indicator
                .onPageSelected(position % viewPagerAdapter.getItems().size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped together with the fragment's view so they do not outlive it.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
