/*
 * Hosts a tab strip and a swipe-locked ViewPager2 holding up to three creation pages built from
 * the HistoryViewModel page list, where items and pages share one index. initViews inflates the
 * binding and wires page-change and button handlers, then setupPager fills the pages and attaches
 * the adapter and tab mediator. Page changes update currentPage and selectedItem, re-init the page
 * and report a tracking event. Other callers reach the current page through updateTextPage,
 * resumeCurrentPage and a delayed selectTabByType.
 */
package app.createpicture.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import syleVel.VideoWallpaperActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ai.R;
import common.ad.core.delegate.AdDelegate;
import vip.sdk.account.VipManager;
import app.ai.config.CreateSwitchConfig;
import app.ai.config.CreateSwitchConfig.SwitchItem;
import app.camera.binding.ViewPagerBinding;
import app.install.dialog.ScreenKind;
import app.loadmore.footer.BaseFragment;
import app.core.stats.report.EventTracker;
import app.media.store.cache.Md5Hasher;
import app.ui.component.ViewHelper;
import app.category.viewmodel.HistoryViewModel;
import app.bar.core.StatusBarHelper;
import ui.base.page.core.PresenterType;
import ui.base.Presentable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CreateFragment extends BaseFragment implements Presentable {

    public static final Companion Companion = new Companion();
    /**
     * Replaced by every scheduleTabSelect call, so it only refers to the newest posted selection.
     */
    public Handler handler;
    /**
     * Filled once by setupPager, capped at three entries, and indexed in step with pages.
     */
    public List<SwitchItem> items;
    public ViewPagerBinding binding;
    public String pageName = "DiscoverPage";

    /**
     * Holds the pages in the same order as items, and the pager adapter reads straight from it.
     */
    public final List<BaseCreateFragment> pages = new ArrayList<>();
    public BaseCreateFragment currentPage;
    public SwitchItem selectedItem;
    public boolean tabsVisible;
    /**
     * Only cleared here, when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion {
        public final CreateFragment newInstance() {
            return new CreateFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // Every page hears of the hidden change, not just the one on screen.
        for (BaseCreateFragment fragment : this.pages) {
            fragment.onHiddenChanged(z);
        }
    }

    public final void updateTextPage(String str) {
        BaseCreateFragment fragment = this.currentPage;
        // Only a speech input page receives the text; on any other page it is dropped.
        if ((fragment instanceof SpeechInputFragment) && fragment != null) {
            fragment.onMessage(str);
        }
    }

    /**
     * Picks the page whose class matches the type, then passes two trimmed integer bounds to the
     * current page, each 0 when absent.
     */
    private final void selectTabByType(String str, String str2, String str3) {
        Class clazz;
        if (Intrinsics.areEqual(str, CreateSwitchConfig.Companion.getEmojiType())) {
            clazz = CreateEmojiFragment.class;
        } else if (Intrinsics.areEqual(str, CreateSwitchConfig.Companion.getVoiceType())) {
            clazz = SpeechInputFragment.class;
        } else {
            clazz = Intrinsics.areEqual(str, CreateSwitchConfig.Companion.getPhotoType()) ? ThemeCreateFragment.class : null;
        }
        // An unknown type does nothing at all, not even the range update.
        if (clazz != null) {
            int index = 0;
            for (BaseCreateFragment page : this.pages) {
                // Every match moves the pager, so with duplicate page classes the last match wins.
                if (Intrinsics.areEqual(page.getClass(), clazz)) {
                    getBinding().viewPager.setCurrentItem(index);
                    this.currentPage = page;
                }
                index++;
            }
            int parseInt = 0;
            int parseInt2 = 0;
            // A malformed first value also skips the second one.
            try {
                if (str2 != null) {
                    String obj2 = StringsKt.trim((CharSequence) str2).toString();
                    if (obj2 != null) {
                        // For example, " 12 " trims to "12" and parses to 12.
                        parseInt = Integer.parseInt(obj2);
                    }
                }
                if (str3 != null) {
                    String obj22 = StringsKt.trim((CharSequence) str3).toString();
                    if (obj22 != null) {
                        parseInt2 = Integer.parseInt(obj22);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // If no page matched, the range goes to whichever page was already current.
            BaseCreateFragment fragment = this.currentPage;
            if (fragment != null) {
                fragment.onRangeChanged(parseInt, parseInt2);
            }
        }
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        // The binding must exist before setupPager touches the pager and tab layout.
        setupViews();
        setupPager();
    }

    public final void setBinding(ViewPagerBinding viewPagerBinding) {
        this.binding = viewPagerBinding;
    }

    public final void setNavVisibleFlag(boolean z) {
        // View.GONE is 8, so this call always removes the tab indicator.
        getBinding().pagerItem.tabIndicator.setVisibility(8);
    }

    /**
     * Turns a switch type into its tracking name, so the voice type gives "TextCreate"; an unknown
     * type comes back unchanged.
     */
    public final String mapTypeName(String str) {
        String str2;
        if (Intrinsics.areEqual(str, CreateSwitchConfig.Companion.getEmojiType())) {
            str2 = "EmojiCreate";
        } else if (Intrinsics.areEqual(str, CreateSwitchConfig.Companion.getVoiceType())) {
            str2 = "TextCreate";
        } else {
            str2 = Intrinsics.areEqual(str, CreateSwitchConfig.Companion.getPhotoType()) ? "PhotoCreate" : str;
        }
        return str2;
    }

    public final void setupViews() {
        setBinding(ViewPagerBinding.inflate(this.inflater));
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(activity2);
            // Top padding equal to the status bar height keeps the content below the status bar.
            getBinding().getRoot().setPadding(0, statusBarHeight, 0, 0);
            getBinding().getRoot().requestLayout();
        }
        setRootView(getBinding().getRoot());
        getBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                // Guards against a selection index beyond the built pages.
                if (CreateFragment.this.pages.size() > i) {
                    // Reselecting the current page skips the re-init and the tracking event.
                    if (Intrinsics.areEqual(CreateFragment.this.currentPage, CreateFragment.this.pages.get(i))) {
                        return;
                    }
                    CreateFragment createFragment = CreateFragment.this;
                    createFragment.currentPage = (BaseCreateFragment) createFragment.pages.get(i);
                    CreateFragment.this.refreshCurrentPage();
                    String str = "";
                    List<SwitchItem> items = CreateFragment.this.items;
                    if (items != null) {
                        CreateFragment createFragment2 = CreateFragment.this;
                        // Works because items and pages are built in the same order from the same
                        // list.
                        if (i < items.size()) {
                            createFragment2.selectedItem = items.get(i);
                            SwitchItem selectedItem = createFragment2.selectedItem;
                            if (selectedItem != null) {
                                str = createFragment2.mapTypeName(selectedItem.getUi().getType());
                                String normalizeUtf8 = createFragment2.normalizeUtf8(selectedItem.getPreview().getVideoPath());
                                // The ad check uses the hash of the item's preview video path as
                                // its key.
                                createFragment2.setNavVisibleFlag(AdDelegate.getInstance().shouldShow(normalizeUtf8, true));
                            }
                        }
                        // Still reported with an empty type name when the index has no item.
                        EventTracker.INSTANCE.trackPage("CreatePage", createFragment2.getPageName(), str);
                    }
                }
            }
        });
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        getBinding().viewPager.setUserInputEnabled(false);
        ViewHelper.ViewClicks.click(getBinding().pagerItem.ivHome, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((AppCompatImageView) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(AppCompatImageView imageView) {
                Activity activity = CreateFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Visible (0) or invisible (4) by tabsVisible, which is read only here, so setTabsVisible
        // must be called before initViews to have an effect.
        getBinding().pagerItem.ivHome.setVisibility(this.tabsVisible ? 0 : 4);
        ViewHelper.ViewClicks.click(getBinding().pagerItem.ivMine, new Function1() {
            @Override
            public Object invoke(Object obj) {
                onClick((AppCompatImageView) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(AppCompatImageView imageView) {
                FragmentActivity activity = CreateFragment.this.getActivity();
                if (activity != null) {
                    CreateFragment createFragment = CreateFragment.this;
                    SwitchItem selectedItem = createFragment.selectedItem;
                    if (selectedItem != null) {
                        String normalizeUtf8 = createFragment.normalizeUtf8(selectedItem.getPreview().getVideoPath());
                        // The wallpaper screen opens even when the video path hashes to an empty
                        // string.
                        VideoWallpaperActivity.Companion.startActivity(activity, selectedItem);
                        if (normalizeUtf8.length() > 0) {
                            // Only a non-empty hash is marked shown, and the indicator is then
                            // hidden.
                            AdDelegate.getInstance().markShown(normalizeUtf8, false);
                            createFragment.setNavVisibleFlag(false);
                        }
                    }
                }
            }
        });
    }

    public final void refreshCurrentPage() {
        BaseCreateFragment fragment = this.currentPage;
        // Running initViews on a page not yet added would find no view to work on.
        if (fragment != null && fragment.isAdded()) {
            fragment.initViews();
        }
    }

    public final void resumeCurrentPage() {
        BaseCreateFragment fragment = this.currentPage;
        if (fragment != null) {
            fragment.onReady();
        }
    }

    public final void setPageName(String str) {
        this.pageName = str;
    }

    /**
     * Waits 500 ms on the main thread before selecting, so the pager and its pages have time to be
     * set up.
     */
    public final void scheduleTabSelect(String str, String str2, String str3) {
        Handler handler2 = new Handler(Looper.getMainLooper());
        this.handler = handler2;
        if (handler2 != null) {
            handler2.postDelayed(() -> selectTabByType(str, str2, str3), 500);
        }
    }

    @Override
    public PresenterType getPresenter() {
        return PresenterType.TYPE_SECOND;
    }

    public final void setupPager() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Pages are built only once; a later call reuses items and pages and just re-attaches
            // the adapter and tabs.
            if (this.items == null) {
                List<SwitchItem> items2 = new ViewModelProvider(activity).get(HistoryViewModel.class).getPageList();
                if (items2.size() > 3) {
                    // With five entries, only the first three become pages.
                    items2 = items2.subList(0, 3);
                }
                this.items = items2;
                for (SwitchItem switchItem : items2) {
                    String type = switchItem.getUi().getType();
                    BaseCreateFragment fragment;
                    if (Intrinsics.areEqual(type, CreateSwitchConfig.Companion.getEmojiType())) {
                        CreateEmojiFragment emojiFragment = CreateEmojiFragment.Companion.newInstance();
                        fragment = emojiFragment;
                        // Each typed page is given the page name through its own setter.
                        emojiFragment.setPictureId(getPageName());
                    } else if (Intrinsics.areEqual(type, CreateSwitchConfig.Companion.getVoiceType())) {
                        SpeechInputFragment speechFragment = SpeechInputFragment.Factory.newInstance(switchItem);
                        fragment = speechFragment;
                        speechFragment.setKeyword(getPageName());
                    } else if (Intrinsics.areEqual(type, CreateSwitchConfig.Companion.getPhotoType())) {
                        ThemeCreateFragment themeFragment = ThemeCreateFragment.Companion.newInstance(switchItem);
                        fragment = themeFragment;
                        themeFragment.setThemeId(getPageName());
                    } else {
                        // An unknown type falls back to an emoji page without the page name.
                        fragment = CreateEmojiFragment.Companion.newInstance();
                    }
                    this.pages.add(fragment);
                }
            }
            getBinding().viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), activity.getLifecycle()) {
                @Override
                public Fragment createFragment(int i) {
                    // Hands out the prebuilt instance for the position rather than creating a new
                    // fragment.
                    return (Fragment) CreateFragment.this.pages.get(i);
                }

                @Override
                public int getItemCount() {
                    return CreateFragment.this.pages.size();
                }
            });
            // The listener is added before the mediator attaches, so it is present when the tabs
            // are created and selected.
            getBinding().pagerItem.tabLayout.addOnTabSelectedListener(new CreateTabListener());
            List<SwitchItem> list = this.items;
            if (list != null) {
                new TabLayoutMediator(getBinding().pagerItem.tabLayout, getBinding().viewPager, (tab, i) -> setupTab(list, activity, tab, i)).attach();
            }
        }
        // The ScreenKind reset runs for non-VIP users even when there is no activity.
        if (!VipManager.INSTANCE.isVipActive()) {
            ScreenKind.INSTANCE.reset(null);
        }
    }

    private static void setupTab(List<SwitchItem> list, FragmentActivity activity, TabLayout.Tab tab, int i) {
        // Positions beyond the item list keep the default tab look.
        if (list.size() > i) {
            View view = LayoutInflater.from(activity).inflate(2131559590, null);
            TextView textView = (TextView) view.findViewById(R.id.title_card);
            textView.setTextColor(ContextCompat.getColorStateList(activity, 2131099843));
            // Each tab shows the item's name in a custom view that CreateTabListener resizes.
            textView.setText(list.get(i).getName());
            tab.setCustomView(view);
        }
    }

    public final ViewPagerBinding getBinding() {
        return this.binding;
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final void setTabsVisible(boolean z) {
        this.tabsVisible = z;
    }

    // Hash of the string's bytes; empty when no hash is produced.
    public final String normalizeUtf8(String str) {
        // A null string hashes null bytes, and a null hash becomes "".
        String hash = Md5Hasher.md5Hex(str != null ? str.getBytes(Charsets.UTF_8) : null);
        return hash == null ? "" : hash;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
