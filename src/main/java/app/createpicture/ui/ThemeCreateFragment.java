/*
 * Hosts the photo-based creation screen, where the user picks a theme in a banner carousel, a
 * style inside that theme and a reference picture, then starts generation. An activity-scoped
 * RecordViewModel feeds two LiveData streams: theme lists go through updateThemeList into the
 * banner and then selectPicture, which fills the style grid, and history records go through
 * updateHistoryList into the picture strip. Click handlers and callbacks share selectedStyle,
 * selectedOrientation, pictureUrl and pendingIndex, and hasValidPicture reads the first and third
 * to decide between creating and opening the picker. startCreateFlow checks the login and ad
 * conditions before applyResultAndFinish launches the loading screen. initViews(Bundle) must find
 * the views before readArguments attaches observers that write to them.
 */
package app.createpicture.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;

import syleVel.CreateLoadingActivity;
import syleVel.InspirationPickerActivity;
import syleVel.WechatLoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.internal.AppUtils;
import app.history.ui.ImageItemBinder;
import app.history.ui.BadgeDelegate;
import app.ai.model.TextTriple;
import common.base.binder.ThemeItemBinder;
import app.ai.config.CreateSwitchConfig.SwitchItem;
import photo.util.image.PhotoUtils;
import app.emoji.picture.SelectedEvriFen;
import app.emoji.picture.CreatePictureStyleItemEntity;
import common.base.item.AspectRatio;
import app.emoji.picture.CreatePictureScaleItemEntity;
import app.history.data.entity.SelectedEvriFenRecord;
import app.category.status.StatusItem;
import app.ai.model.Offset;
import app.ai.model.WallpaperGroup;
import app.history.ui.ImageItem;
import app.ai.model.WallpaperItem;
import app.ai.model.StyleParams;
import app.permission.rationale.PermissionRationale;
import app.core.stats.report.EventTracker;
import vip.sdk.account.SwitchConfig;
import app.install.dialog.ScreenKind;
import com.ai.install.AdCallback;
import app.category.viewmodel.RecordViewModel;
import vip.sdk.account.VipManager;
import app.ui.component.ViewHelper;
import app.ui.component.adapter.MultiTypeAdapter;
import app.ui.component.dialog.ConfirmDialog;
import app.cache.api.LoadCallback;
import app.cache.api.core.model.Facing;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Keeps its selection state in plain fields that the adapter click lambdas, the LiveData observers
 * and the picker callback all change, so every path that changes a selection also refreshes the
 * hint and overlay through toggleErrorFilter.
 */
public final class ThemeCreateFragment extends BaseCreateFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Overlay that shows the load error and swallows touches while it is VISIBLE; its visibility
     * also decides the argument toggleErrorFilter passes to setErrorVisible.
     */
    public View errorFilterTouchLayout;
    public View errorLayout;
    public TextView errorMessageView;
    public RecordViewModel viewModel2;
    public ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Cache of views, emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public LoadCallback<Facing> resultCallback;
    public SwitchItem intentKeyInfo;
    /**
     * Theme whose styles are in the style grid, set from the theme list or by banner page changes;
     * it survives a list that holds no WallpaperGroup.
     */
    public WallpaperGroup selectedPicture;

    public TextView scaleView;

    public String themeId;
    public TextView styleView;
    public Banner<Object, BannerAdapter<Object, RecyclerView.ViewHolder>> themeBanner;
    public RecyclerView styleRecyclerView;
    public RecyclerView evriFenRecyclerView;

    /**
     * Must be one of the objects in styleAdapter's list, because selectStyle compares by identity
     * and looks rows up with indexOf; selectPicture reassigns it to the new entity each time it
     * rebuilds the grid.
     */
    public CreatePictureStyleItemEntity selectedStyle;

    public final MultiTypeAdapter styleAdapter;
    public final MultiTypeAdapter orientationAdapter;
    public final MultiTypeAdapter pictureAdapter;
    /**
     * Set in readArguments and changed only through selectOrientation; applyResultAndFinish reads
     * its aspect ratio.
     */
    public CreatePictureScaleItemEntity selectedOrientation;
    public final MultiTypeAdapter bannerAdapter;

    /**
     * Local path of the reference picture; together with selectedStyle it decides hasValidPicture,
     * and updateHistoryList uses it to mark the matching history row.
     */
    public String pictureUrl;

    /**
     * -1 means nothing is pending; any other value is read and reset by the next updateThemeList.
     */
    public int pendingIndex = -1;

    /**
     * Working copy of the picture strip: index 0 is always the picker placeholder (type 1), later
     * entries are history records (type 2); the adapter list is refilled from it after every
     * change.
     */
    public final List<SelectedEvriFen> pictureItems = new ArrayList();

    /**
     * Makes the first onResume after readArguments request a full theme refresh once.
     */
    public boolean needsRefresh = true;

    /**
     * Builds the four adapters before any view exists, so initViews2 only attaches them; each
     * adapter registers one entity class with a binder whose click lambda routes back into this
     * fragment.
     */
    public ThemeCreateFragment() {
        MultiTypeAdapter styleListAdapter = new MultiTypeAdapter();
        styleListAdapter.register(CreatePictureStyleItemEntity.class, new ImageItem(adCallback -> {
            access$selectStyle(this, adCallback);
            return Unit.INSTANCE;
        }));
        this.styleAdapter = styleListAdapter;
        MultiTypeAdapter orientationListAdapter = new MultiTypeAdapter();
        orientationListAdapter.register(CreatePictureScaleItemEntity.class, new BadgeDelegate(badgeModel -> {
            access$selectOrientation(this, badgeModel);
            return Unit.INSTANCE;
        }));
        this.orientationAdapter = orientationListAdapter;
        MultiTypeAdapter pictureListAdapter = new MultiTypeAdapter();
        pictureListAdapter.register(SelectedEvriFen.class, new ImageItemBinder(pictureItem -> {
            access$onPictureClick(this, pictureItem);
            return Unit.INSTANCE;
        }, pictureItem -> access$onPictureLongClick(this, pictureItem)));
        this.pictureAdapter = pictureListAdapter;
        MultiTypeAdapter themeListAdapter = new MultiTypeAdapter();
        themeListAdapter.register(WallpaperGroup.class, new ThemeItemBinder(analytics -> {
            handleItemClick(analytics);
            return Unit.INSTANCE;
        }));
        this.bannerAdapter = themeListAdapter;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the SwitchItem under the "intentKeyInfo" key that readArguments reads back; the
         * argument bundle is set just before, so the null check always passes.
         */
        public final ThemeCreateFragment newInstance(SwitchItem selectedEvriFenRecord) {
            ThemeCreateFragment adResult = new ThemeCreateFragment();
            adResult.setArguments(new Bundle());
            Bundle arguments = adResult.getArguments();
            if (arguments != null) {
                arguments.putSerializable("intentKeyInfo", selectedEvriFenRecord);
            }
            return adResult;
        }

        public Companion() {
        }
    }

    /**
     * Runs on every theme-list emission: it shows or hides the error overlay, resolves which theme
     * to select, rebuilds the banner from the WallpaperGroup entries, and refreshes the style grid
     * for the selected theme.
     */
    public static final void updateThemeList(ThemeCreateFragment adResult, List list) {
        int selectedIndex;
        if (!list.isEmpty()) {
            // a trailing status item carries the error message
            Object last = list.get(list.size() - 1);
            if (last instanceof StatusItem) {
                adResult.errorMessageView.setText(((StatusItem) last).getText());
                adResult.errorFilterTouchLayout.setVisibility(0);
            } else {
                adResult.errorFilterTouchLayout.setVisibility(8);
            }
            // With no pending id the first entry is the default selection, but it only becomes the
            // selected picture if it is a WallpaperGroup, so a list holding just a status item keeps
            // the previous selection.
            Object selected = list.get(0);
            // A pending index is a theme id, not a list position; the whole list is scanned and
            // the last WallpaperGroup whose id matches wins, and the pending value is consumed (reset
            // to -1) whether or not anything matched.
            if (adResult.pendingIndex > -1) {
                Iterator iterator = list.iterator();
                int index = 0;
                selectedIndex = -1;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (next instanceof WallpaperGroup && ((WallpaperGroup) next).getTotal() == adResult.pendingIndex) {
                        selectedIndex = index;
                        selected = next;
                    }
                    index = nextIndex;
                }
                adResult.pendingIndex = -1;
            } else {
                selectedIndex = -1;
            }
            if (selected instanceof WallpaperGroup) {
                adResult.selectedPicture = (WallpaperGroup) selected;
            }
        } else {
            selectedIndex = -1;
        }
        // Gallery side width is 6.2 percent of the screen width, for example 1080 px gives 66 px
        // (66.96 truncated); without a context or metrics it falls back to 60 px.
        Context context = adResult.getContext();
        int itemWidth = 60;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    itemWidth = (int) (((double) displayMetrics.widthPixels) * 0.062d);
                }
            }
        }
        // The effect and transformer are set again on every emission, before the banner data is
        // replaced.
        adResult.themeBanner.setBannerGalleryEffect(itemWidth, 0, 1.0f);
        adResult.themeBanner.setPageTransformer(new ScaleInTransformer());
        // The banner keeps only WallpaperGroup entries, so a trailing status item shifts no positions;
        // selectedIndex was counted over the full list, which matches only while status items sit
        // after the themes.
        adResult.bannerAdapter.getItems().clear();
        for (Object next : list) {
            if (next instanceof WallpaperGroup) {
                adResult.bannerAdapter.getItems().add(next);
            }
        }
        adResult.bannerAdapter.notifyDataSetChanged();
        if (selectedIndex > -1) {
            adResult.themeBanner.setCurrentItem(selectedIndex);
        }
        // The style grid is rebuilt even when the selected theme did not change, so a style chosen
        // earlier is kept only if its id still appears in the group.
        WallpaperGroup analytics = adResult.selectedPicture;
        if (analytics != null) {
            adResult.selectPicture(analytics);
        }
        // The hint and overlay are refreshed only while the fragment is visible; otherwise they
        // wait for the next selection change or initViews().
        if (adResult.isFragmentVisible()) {
            adResult.toggleErrorFilter();
        }
    }

    /**
     * Rebuilds the picture strip from the history records and restores the selection: the first
     * entry whose path equals pictureUrl is selected and all others are cleared.
     */
    public static final void updateHistoryList(ThemeCreateFragment adResult, List list) {
        adResult.pictureItems.clear();
        // the first entry is the placeholder that opens the picker
        adResult.pictureItems.add(new SelectedEvriFen(1, true, new SelectedEvriFenRecord(0L, 0L, 0L, null, 15, null)));
        // Records keep the order of the emitted list, after the placeholder; an empty list leaves
        // just the placeholder.
        for (SelectedEvriFenRecord history : (List<SelectedEvriFenRecord>) list) {
            adResult.pictureItems.add(new SelectedEvriFen(2, false, history));
        }
        // Example: pictureUrl equal to the second record's path with items [placeholder, r1, r2]
        // selects r2 only; a later duplicate of the same path stays unselected because matched is
        // already true.
        Iterator<SelectedEvriFen> iterator = adResult.pictureItems.iterator();
        boolean matched = false;
        while (iterator.hasNext()) {
            SelectedEvriFen pictureItem = iterator.next();
            if (Intrinsics.areEqual(pictureItem.getRecord().getUserLocalFilePath(), adResult.pictureUrl) && !matched) {
                pictureItem.setSelected(true);
                matched = true;
                continue;
            }
            pictureItem.setSelected(false);
        }
        // With no match, the placeholder becomes the selected entry, so the strip never shows an
        // empty selection.
        if (!adResult.pictureItems.isEmpty() && !matched) {
            adResult.pictureItems.get(0).setSelected(true);
        }
        adResult.pictureAdapter.getItems().clear();
        adResult.pictureAdapter.getItems().addAll(adResult.pictureItems);
        // Setting the adapter again rebinds every row, which is how the new selection flags reach
        // the views here.
        adResult.evriFenRecyclerView.setAdapter(adResult.pictureAdapter);
        if (adResult.isFragmentVisible()) {
            adResult.toggleErrorFilter();
        }
    }

    /**
     * Handles the picker activity's result: an ArrayList under "extra_data" replaces the view
     * model's item list, and "extra_arg1" (0 when missing) moves the banner to that position when
     * it is zero or more.
     */
    public static final void onPickerResult(ThemeCreateFragment adResult, Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra("extra_data");
        int intExtra = intent.getIntExtra("extra_arg1", 0);
        if (serializableExtra instanceof ArrayList) {
            List items;
            RecordViewModel recordViewModel = adResult.viewModel2;
            // Clear and addAll each go through the view model's live list, so a null view model or
            // null list skips the step without error.
            if (!(recordViewModel == null || (items = recordViewModel.getItems()) == null)) {
                items.clear();
            }
            recordViewModel = adResult.viewModel2;
            if (!(recordViewModel == null || (items = recordViewModel.getItems()) == null)) {
                items.addAll((Collection) serializableExtra);
            }
            if (intExtra >= 0) {
                adResult.themeBanner.setCurrentItem(intExtra);
            }
        }
    }

    // touches on the error overlay are swallowed
    public static final boolean onFilterTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        inflateContent(2131559218);
        initViews2();
        readArguments();
        if (getActivity() != null) {
            this.pickerLauncher = registerForActivityResult(new ActivityResultContract<Intent, Intent>() {
                @Override
                public Intent parseResult(int i, Intent intent) {
                    // parseResult never returns null: a cancelled pick yields an empty Intent,
                    // which onPickerResult ignores because it holds no ArrayList.
                    if (intent == null) {
                        intent = new Intent();
                    }
                    return intent;
                }

                @Override
                public Intent createIntent(Context context, Intent intent) {
                    // The launch Intent is built here, not by the caller, so the click handler
                    // only needs to launch with an empty Intent; the current item list is copied
                    // into a new ArrayList before it is put in the extras.
                    Intent intent2 = new Intent(context, InspirationPickerActivity.class);
                    intent2.putExtra("extra_data", ThemeCreateFragment.access$getIntentKeyInfo$p(ThemeCreateFragment.this));
                    ArrayList arrayList = new ArrayList();
                    RecordViewModel recordViewModel = ThemeCreateFragment.access$getViewModel2$p(ThemeCreateFragment.this);
                    if (recordViewModel != null) {
                        List<Object> items = recordViewModel.getItems();
                        if (items != null) {
                            arrayList.addAll(items);
                        }
                    }
                    intent2.putExtra("extra_arg1", arrayList);
                    return intent2;
                }
            }, result -> onPickerResult(this, result));
        }
    }

    @Override
    public void initViews() {
        toggleErrorFilter();
    }

    @Override
    public void onReady() {
        if (hasValidPicture()) {
            startCreateFlow();
        } else {
            openPicker(this.resultCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CreateLoadingActivity.Companion.setBackgroundBitmap(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsRefresh) {
            RecordViewModel recordViewModel = this.viewModel2;
            if (recordViewModel != null) {
                recordViewModel.refresh();
            }
            this.needsRefresh = false;
        }
        RecordViewModel recordViewModel = this.viewModel2;
        if (recordViewModel != null) {
            recordViewModel.refreshRecords();
        }
    }

    @Override
    public void onRangeChanged(int i, int i2) {
        this.pendingIndex = i;
        RecordViewModel recordViewModel = this.viewModel2;
        if (recordViewModel != null) {
            recordViewModel.refresh();
        }
    }

    /**
     * Does nothing until selectPicture has set a style, and does nothing when the tapped item is
     * already the selected one.
     */
    public final void selectStyle(CreatePictureStyleItemEntity adCallback) {
        CreatePictureStyleItemEntity previous = this.selectedStyle;
        if (previous != null) {
            if (previous != adCallback) {
                CreatePictureStyleItemEntity current = this.selectedStyle;
                if (current != null) {
                    current.setSelected(false);
                }
                adCallback.setSelected(true);
                // Both indexes are read before selectedStyle moves, so the first notify redraws
                // the old row and the second the new one.
                int indexOf = this.styleAdapter.getItems().indexOf(this.selectedStyle);
                int indexOf2 = this.styleAdapter.getItems().indexOf(adCallback);
                // selectedStyle moves only when the tapped item has a non-empty id; the selected
                // flags are switched either way.
                boolean hasTitle = adCallback.getId().length() > 0;
                if (hasTitle) {
                    this.selectedStyle = adCallback;
                }
                this.styleAdapter.notifyItemChanged(indexOf);
                this.styleAdapter.notifyItemChanged(indexOf2);
                toggleErrorFilter();
                // Logs the theme id and the tapped style's name with the "PhotoCreate" source.
                EventTracker.logEvent("SelectStyle", this.themeId, null, null, null, null, adCallback.getName(), null, null, "PhotoCreate", null, null, null, null, null, null, null, 130492, null);
            }
        }
    }

    /**
     * Runs the gates before creation, in order: login when the switch is on and the account is
     * invalid, then an ad for users without active VIP, then applyResultAndFinish; nothing happens
     * without an activity.
     */
    public final void startCreateFlow() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A required login stops the flow here; creation is not resumed from this method
            // afterwards.
            if (SwitchConfig.isEnabled() && !VipManager.INSTANCE.isAccountValid()) {
                WechatLoginActivity.Companion.startActivity(activity, "StartCreate", "PhotoCreate");
                return;
            }
            if (!VipManager.INSTANCE.isVipActive()) {
                // With no ad cached yet, creation is deferred until an ad has loaded and this
                // screen's callback runs.
                if (ScreenKind.INSTANCE.getCachedAd() == null) {
                    ScreenKind.INSTANCE.addLoadedCallback(() -> {
                        applyResultAndFinish();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                Offset adConfig = ScreenKind.INSTANCE.getCachedAd();
                if (adConfig != null) {
                    ScreenKind adLoader = ScreenKind.INSTANCE;
                    // When showAd returns true, the ad's callbacks finish the flow (three of the
                    // four call applyResultAndFinish, one does nothing); when it returns false,
                    // the code falls through and creates without an ad.
                    if (adLoader.showAd(activity, "CreateStart", adConfig, () -> {
                        applyResultAndFinish();
                        return Unit.INSTANCE;
                    }, () -> Unit.INSTANCE, () -> {
                        applyResultAndFinish();
                        return Unit.INSTANCE;
                    }, () -> {
                        applyResultAndFinish();
                        return Unit.INSTANCE;
                    })) {
                        return;
                    }
                }
            }
            // Reached by VIP users, or when a cached ad could not be shown.
            applyResultAndFinish();
        }
    }

    /**
     * True only with a selected style and a picture path that is non-null and not blank; for
     * example "  " counts as no picture.
     */
    public final boolean hasValidPicture() {
        boolean valid = false;
        if (this.selectedStyle != null) {
            String str = this.pictureUrl;
            boolean blank;
            if (str == null) {
                blank = true;
            } else {
                blank = StringsKt.isBlank(str);
            }
            if (!blank) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Captures the current window as the loading screen's background, fills the selected style's
     * spec with the picture path and aspect ratio, launches the loading activity, and logs the
     * start.
     */
    public final void applyResultAndFinish() {
        Activity activity = getActivity();
        if (activity != null) {
            // The screenshot is taken first, while this screen is still what the window shows.
            CreateLoadingActivity.Companion launcher = CreateLoadingActivity.Companion;
            Window window = activity.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            launcher.setBackgroundBitmap(AdCallback.INSTANCE.captureBitmap(decorView));
        }
        // Without a selected style or spec, nothing is launched, but the start event below is
        // still logged.
        StyleParams engine = null;
        CreatePictureStyleItemEntity styleItem = this.selectedStyle;
        if (styleItem != null) {
            WallpaperItem style = styleItem.getInfo();
            if (style != null) {
                engine = style.getSpec();
            }
        }
        if (engine != null) {
            // The spec object comes from the style entity, so these writes change that entity's
            // spec in place.
            engine.referenceDrawing = this.pictureUrl;
        }
        if (engine != null) {
            Integer ratio = null;
            CreatePictureScaleItemEntity orientation = this.selectedOrientation;
            if (orientation != null) {
                AspectRatio aspectRatio = orientation.getPhoto();
                if (aspectRatio != null) {
                    ratio = aspectRatio.getValue();
                }
            }
            engine.setRatio(String.valueOf(ratio));
        }
        if (engine != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                String keyWord;
                TextTriple itemChoice = new TextTriple();
                itemChoice.setFirst(getThemeId());
                itemChoice.setThird("PhotoCreate");
                CreatePictureStyleItemEntity selected = this.selectedStyle;
                if (selected != null) {
                    keyWord = selected.getName();
                } else {
                    keyWord = null;
                }
                itemChoice.setSecond(keyWord);
                CreateLoadingActivity.Companion launcher2 = CreateLoadingActivity.Companion;
                CreatePictureStyleItemEntity selected2 = this.selectedStyle;
                WallpaperItem pictureStyle = selected2 != null ? selected2.getInfo() : null;
                // The second argument is the mode passed to the loading activity; the TextTriple
                // carries the theme id, style name and source for its tracking.
                boolean started = launcher2.startActivity(fragmentActivity, 2, engine, null, pictureStyle, null, null, itemChoice, null, null);
                // A successful launch clears the picture through setPictureUrl, so the next
                // onReady opens the picker again instead of reusing the same picture.
                if (started) {
                    setPictureUrl(null);
                }
            }
        }
        CreatePictureStyleItemEntity selected3 = this.selectedStyle;
        EventTracker.logEvent("CreateStart", this.themeId, null, null, null, null, selected3 != null ? selected3.getName() : null, null, null, "PhotoCreate", null, null, null, null, null, null, null, 130492, null);
    }

    /**
     * Rebuilds the style grid from one theme's items, keeps the previously chosen style when its
     * id is still present, and otherwise falls back to the first item.
     */
    public final void selectPicture(WallpaperGroup analytics) {
        List newArrayList = new ArrayList();
        Iterator<WallpaperItem> it = analytics.getItems().iterator();
        int matched = 0;
        while (it.hasNext()) {
            WallpaperItem pictureStyle = it.next();
            String name = pictureStyle.getWallpaperId();
            String preview = pictureStyle.getTitle();
            String ui = pictureStyle.getThumbnailUrl();
            boolean selected = false;
            // Only the first item with a matching id is marked, so duplicate ids give a single
            // selected row.
            if (matched == 0 && Intrinsics.areEqual(pictureStyle.getWallpaperId(), this.selectedStyle != null ? this.selectedStyle.getId() : null)) {
                selected = true;
                matched = 1;
            }
            CreatePictureStyleItemEntity styleItem = new CreatePictureStyleItemEntity(name, preview, ui, selected, pictureStyle);
            // selectedStyle is pointed at the new entity object, because selectStyle later
            // compares by identity against the adapter's items.
            if (styleItem.isSelected()) {
                this.selectedStyle = styleItem;
            }
            newArrayList.add(styleItem);
        }
        // Fewer than 9 styles use a vertical grid with 4 columns; 9 or more use a horizontal grid
        // with 2 rows, for example 12 styles give 2 rows of 6 columns.
        if (newArrayList.size() < 9) {
            this.styleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, 1, false));
        } else {
            this.styleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, 0, false));
        }
        this.styleAdapter.getItems().clear();
        this.styleAdapter.getItems().addAll(newArrayList);
        this.styleAdapter.notifyDataSetChanged();
        // Fallback when no item matched, such as on the first load when selectedStyle is still
        // null; an empty theme leaves selectedStyle unchanged.
        if (newArrayList.size() > 0 && matched == 0) {
            this.selectedStyle = (CreatePictureStyleItemEntity) newArrayList.get(0);
            ((CreatePictureStyleItemEntity) newArrayList.get(0)).setSelected(true);
        }
    }

    /**
     * Posts the hint chosen by hasValidPicture, then calls setErrorVisible with the opposite of
     * whether the error overlay is VISIBLE; without an activity it does nothing.
     */
    public final void toggleErrorFilter() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            postMessage(activity.getString(hasValidPicture() ? 2131886474 : 2131887161));
            if (this.errorFilterTouchLayout.getVisibility() == 0) {
                setErrorVisible(false);
            } else {
                setErrorVisible(true);
            }
        }
    }

    /**
     * Tapping the current orientation is a no-op; otherwise the flags move, both rows are redrawn
     * and the hint is refreshed.
     */
    public final void selectOrientation(CreatePictureScaleItemEntity badgeModel) {
        CreatePictureScaleItemEntity previous = this.selectedOrientation;
        if (previous == badgeModel) {
            return;
        }
        if (previous != null) {
            previous.setSelected(false);
        }
        badgeModel.setSelected(true);
        // The old index is read before selectedOrientation is reassigned, so it still points at
        // the previous row.
        int indexOf = this.orientationAdapter.getItems().indexOf(this.selectedOrientation);
        int indexOf2 = this.orientationAdapter.getItems().indexOf(badgeModel);
        this.selectedOrientation = badgeModel;
        this.orientationAdapter.notifyItemChanged(indexOf);
        this.orientationAdapter.notifyItemChanged(indexOf2);
        toggleErrorFilter();
    }

    public static final void access$selectStyle(ThemeCreateFragment adResult, CreatePictureStyleItemEntity adCallback) {
        adResult.selectStyle(adCallback);
    }

    /**
     * Returns false for the placeholder so the long press is not consumed; for a history entry it
     * asks for confirmation and returns true whether or not a dialog could be shown.
     */
    public final boolean onPictureLongClick(SelectedEvriFen pictureItem) {
        if (pictureItem.getType() == 1) {
            return false;
        }
        if (pictureItem.getType() == 2) {
            Activity activity = getActivity();
            if (activity != null) {
                // The first callback only dismisses the dialog; the second deletes the record from
                // storage and from the strip.
                new ConfirmDialog(activity, activity.getString(2131886893), "", activity.getString(2131886145), activity.getString(2131886484), dialog -> {
                    dialog.cancel();
                    return Unit.INSTANCE;
                }, dialog -> {
                    dialog.cancel();
                    RecordViewModel recordViewModel = ThemeCreateFragment.access$getViewModel2$p(ThemeCreateFragment.this);
                    if (recordViewModel != null) {
                        recordViewModel.deleteRecord(pictureItem.getRecord());
                    }
                    // Removal uses the item object, so it works even if the list was reordered
                    // after the dialog opened.
                    ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this).remove(pictureItem);
                    // When the deleted entry was selected, selection falls back to the first
                    // remaining record (index 1), or to the placeholder with no picture when only
                    // the placeholder is left.
                    if (pictureItem.isSelected()) {
                        if (ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this).size() == 1) {
                            ((SelectedEvriFen) ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this).get(0)).setSelected(true);
                            ThemeCreateFragment.access$setPictureUrl(ThemeCreateFragment.this, null);
                        } else if (ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this).size() > 1) {
                            ((SelectedEvriFen) ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this).get(1)).setSelected(true);
                            ThemeCreateFragment.access$setPictureUrl(ThemeCreateFragment.this, ((SelectedEvriFen) ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this).get(1)).getRecord().getUserLocalFilePath());
                        }
                    }
                    ThemeCreateFragment.access$getPictureAdapter$p(ThemeCreateFragment.this).getItems().clear();
                    ThemeCreateFragment.access$getPictureAdapter$p(ThemeCreateFragment.this).getItems().addAll(ThemeCreateFragment.access$getPictureItems$p(ThemeCreateFragment.this));
                    ThemeCreateFragment.access$getPictureAdapter$p(ThemeCreateFragment.this).notifyDataSetChanged();
                    return Unit.INSTANCE;
                }).show();
            }
        }
        // Types other than 1 and 2 also report the long press as consumed.
        return true;
    }

    /**
     * Finds views, wires the banner listener and error overlay, and attaches the three list
     * adapters; the result callback is created first, so onReady can pass it to the picker.
     */
    public final void initViews2() {
        this.resultCallback = createResultCallback();
        this.styleView = (TextView) findView(2131363531);
        this.scaleView = (TextView) findView(2131363403);
        Banner banner = (Banner) findView(2131363598);
        this.themeBanner = banner;
        banner.addOnPageChangeListener(createPageChangeListener());
        RecyclerView styleRecycler = (RecyclerView) findView(2131363530);
        this.styleRecyclerView = styleRecycler;
        // Without an item animator, the per-row notifyItemChanged calls in selectStyle redraw in
        // place without change animations.
        styleRecycler.setItemAnimator(null);
        this.evriFenRecyclerView = (RecyclerView) findView(2131363207);
        RecyclerView recyclerView = (RecyclerView) findView(2131363402);
        initErrorLayout();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int color = ContextCompat.getColor(activity, 2131099790);
            this.styleView.setTextColor(color);
            this.scaleView.setTextColor(color);
            // Horizontal two-row grid until the first selectPicture chooses the layout by item
            // count.
            this.styleRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, 0, false));
            this.styleRecyclerView.setAdapter(this.styleAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            recyclerView.setAdapter(this.orientationAdapter);
            this.evriFenRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            this.evriFenRecyclerView.setAdapter(this.pictureAdapter);
            // The launcher is registered in initViews after this method returns, so it exists by
            // the time a click can arrive.
            ViewHelper.INSTANCE.click(findView(2131362075), clickedView -> {
                ActivityResultLauncher launcher = ThemeCreateFragment.access$getPickerLauncher$p(ThemeCreateFragment.this);
                launcher.launch(new Intent());
                return Unit.INSTANCE;
            });
        }
        // The orientation label and list stay hidden, so the orientation set in readArguments is
        // the one creation uses.
        findView(2131363403).setVisibility(8);
        recyclerView.setVisibility(8);
        // The banner adapter is set on the inner ViewPager2, which shifts the page numbers
        // reported by the listener.
        this.themeBanner.getViewPager2().setAdapter(this.bannerAdapter);
    }

    /**
     * Each page change updates the theme id that is stored and rebuilds the style grid for that
     * theme; scroll events are ignored.
     */
    public final OnPageChangeListener createPageChangeListener() {
        return new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Only WallpaperGroup entries are put in the banner list, so the item found here
                // carries the theme id that is stored as the pending index for the next theme list
                // refresh.
                if (ThemeCreateFragment.access$getBannerAdapter$p(ThemeCreateFragment.this).getItems().size() > i && i >= -1) {
                    // The banner reports page p as p - 1 (the adapter is set on its pager directly,
                    // so the banner counts no pages of its own), so i runs from -1 up to size-2 and
                    // a selected page's item is the one at i + 1.
                    Object obj = ThemeCreateFragment.access$getBannerAdapter$p(ThemeCreateFragment.this).getItems().get(i + 1);
                    if (obj instanceof WallpaperGroup) {
                        WallpaperGroup analytics = (WallpaperGroup) obj;
                        ThemeCreateFragment.access$setPendingIndex$p(ThemeCreateFragment.this, analytics.getTotal());
                        ThemeCreateFragment.this.selectPicture(analytics);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }
        };
    }

    /**
     * Result of the picker or permission dialog: only the first item is used, and it becomes both
     * a new history record and the current picture.
     */
    public final LoadCallback<Facing> createResultCallback() {
        return new LoadCallback<Facing>() {
            @Override
            public void onLoaded(ArrayList<Facing> arrayList) {
                Facing firstItem;
                // A null or empty result list returns without any change.
                if (arrayList == null) {
                    firstItem = null;
                } else {
                    firstItem = CollectionsKt.getOrNull(arrayList, 0);
                }
                if (firstItem == null) {
                    return;
                }
                String title = firstItem.getTitle();
                // When the item has no title, the file path is resolved from its content URI and
                // used instead.
                if (TextUtils.isEmpty(title)) {
                    title = PhotoUtils.getRealPath(AppUtils.getContext(), Uri.parse(firstItem.getUrl()));
                }
                RecordViewModel recordViewModel = ThemeCreateFragment.access$getViewModel2$p(ThemeCreateFragment.this);
                if (recordViewModel != null) {
                    recordViewModel.addRecord(title);
                }
                ThemeCreateFragment.access$setPictureUrl(ThemeCreateFragment.this, title);
                // Creation starts 100 ms later on the main thread, after setPictureUrl has
                // refreshed the hint.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ThemeCreateFragment.access$startCreateFlow(ThemeCreateFragment.this), 100L);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Reads the SwitchItem argument, connects the activity-scoped view model and its two LiveData
     * streams, and sets the default orientation.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        Serializable serializable;
        if (arguments == null) {
            serializable = null;
        } else {
            serializable = arguments.getSerializable("intentKeyInfo");
        }
        // A missing or wrong-typed argument leaves intentKeyInfo null, and that null is still
        // passed to setDataSource.
        this.intentKeyInfo = serializable instanceof SwitchItem ? (SwitchItem) serializable : null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.needsRefresh = true;
            // The provider is keyed to the activity, so the same view model instance is returned
            // to every fragment of that activity that asks for this class.
            RecordViewModel recordViewModel = new ViewModelProvider(activity).get(RecordViewModel.class);
            this.viewModel2 = recordViewModel;
            if (recordViewModel != null) {
                recordViewModel.setDataSource(this.intentKeyInfo);
            }
            RecordViewModel themeViewModel = this.viewModel2;
            if (themeViewModel != null) {
                LiveData data = themeViewModel.getLiveData();
                if (data != null) {
                    // Observers are bound to the fragment's view lifecycle, so they are removed
                    // when this fragment's view is destroyed.
                    data.observe(getViewLifecycleOwner(), (Observer<List>) list -> updateThemeList(this, list));
                }
            }
            RecordViewModel historyViewModel = this.viewModel2;
            if (historyViewModel != null) {
                LiveData data = historyViewModel.getRecords();
                if (data != null) {
                    data.observe(getViewLifecycleOwner(), (Observer<List>) list -> updateHistoryList(this, list));
                }
            }
        }
        // Entries are built in the order square, vertical and landscape; the square entry is
        // created with its selected flag on.
        List list = new ArrayList();
        list.add(new CreatePictureScaleItemEntity(AspectRatio.SQUARE, getString(2131886901), true));
        list.add(new CreatePictureScaleItemEntity(AspectRatio.VERTICAL, getString(2131886902), false));
        list.add(new CreatePictureScaleItemEntity(AspectRatio.LANDSCAPE, getString(2131886894), false));
        // The default orientation is the second entry, the vertical one.
        this.selectedOrientation = (CreatePictureScaleItemEntity) list.get(1);
    }

    public final String getThemeId() {
        return this.themeId;
    }

    /**
     * Every change of the picture path refreshes the hint and overlay.
     */
    public final void setPictureUrl(String str) {
        this.pictureUrl = str;
        toggleErrorFilter();
    }

    public final void setThemeId(String str) {
        this.themeId = str;
    }

    /**
     * Opens the permission rationale dialog, which reports the chosen media to the given callback;
     * without an activity nothing opens.
     */
    public final void openPicker(LoadCallback<Facing> loadCallback) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionRationale.INSTANCE.showDialog(activity, "", loadCallback);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void initErrorLayout() {
        this.errorLayout = findView(2131362181);
        View view = findView(2131362179);
        this.errorFilterTouchLayout = view;
        view.setOnTouchListener(ThemeCreateFragment::onFilterTouch);
        ViewHelper screenKind = ViewHelper.INSTANCE;
        screenKind.click(this.errorLayout, clickedView -> {
            ThemeCreateFragment.access$getErrorFilterTouchLayout$p(ThemeCreateFragment.this).setVisibility(8);
            RecordViewModel recordViewModel = ThemeCreateFragment.access$getViewModel2$p(ThemeCreateFragment.this);
            if (recordViewModel != null) {
                recordViewModel.refresh();
            }
            return Unit.INSTANCE;
        });
        TextView textView = (TextView) findView(2131363350);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
        // Recolors the characters at indexes 2 and 3 with SPAN_EXCLUSIVE_EXCLUSIVE (33); the label
        // text must be at least 4 characters long, or setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), 2131099905)), 2, 4, 33);
        textView.setText(spannableStringBuilder);
        this.errorMessageView = (TextView) findView(2131362182);
    }

    public final void handleItemClick(WallpaperGroup analytics) {
    }

    // Entry points of the function references and lambdas ThemeCreateFragment$3 to $16.
    public static final void launchCreate(ThemeCreateFragment fragment) {
        fragment.startCreateFlow();
    }

    public static final void onItemSelected(ThemeCreateFragment fragment, SelectedEvriFen item) {
        fragment.onPictureClick(item);
    }

    public static final void onOrientationSelected(ThemeCreateFragment fragment, CreatePictureScaleItemEntity item) {
        fragment.selectOrientation(item);
    }

    public static final Boolean onPictureClick(ThemeCreateFragment fragment, SelectedEvriFen item) {
        return fragment.onPictureLongClick(item);
    }

    public static final void selectStyleItem(ThemeCreateFragment fragment, CreatePictureStyleItemEntity item) {
        fragment.selectStyle(item);
    }

    public final void onPictureAdded(WallpaperGroup group) {
        handleItemClick(group);
    }

    /**
     * Static accessors through which the lambdas and inner classes above read and write this
     * fragment's members.
     */
    public static final SwitchItem access$getIntentKeyInfo$p(ThemeCreateFragment adResult) {
        return adResult.intentKeyInfo;
    }

    public static final RecordViewModel access$getViewModel2$p(ThemeCreateFragment adResult) {
        return adResult.viewModel2;
    }

    public static final MultiTypeAdapter access$getBannerAdapter$p(ThemeCreateFragment adResult) {
        return adResult.bannerAdapter;
    }

    public static final ActivityResultLauncher access$getPickerLauncher$p(ThemeCreateFragment adResult) {
        return adResult.pickerLauncher;
    }

    public static final View access$getErrorFilterTouchLayout$p(ThemeCreateFragment adResult) {
        return adResult.errorFilterTouchLayout;
    }

    public static final void access$setPictureUrl(ThemeCreateFragment adResult, String str) {
        adResult.setPictureUrl(str);
    }

    public static final List access$getPictureItems$p(ThemeCreateFragment adResult) {
        return adResult.pictureItems;
    }

    public static final void access$setPendingIndex$p(ThemeCreateFragment adResult, int i) {
        adResult.pendingIndex = i;
    }

    public static final MultiTypeAdapter access$getPictureAdapter$p(ThemeCreateFragment adResult) {
        return adResult.pictureAdapter;
    }

    public static final void access$selectOrientation(ThemeCreateFragment adResult, CreatePictureScaleItemEntity badgeModel) {
        adResult.selectOrientation(badgeModel);
    }

    public static final boolean access$onPictureLongClick(ThemeCreateFragment adResult, SelectedEvriFen pictureItem) {
        return adResult.onPictureLongClick(pictureItem);
    }

    public static final void access$onPictureClick(ThemeCreateFragment adResult, SelectedEvriFen pictureItem) {
        adResult.onPictureClick(pictureItem);
    }

    public static final void access$startCreateFlow(ThemeCreateFragment adResult) {
        adResult.startCreateFlow();
    }

    /**
     * A tap on the placeholder clears the picture, selects the placeholder and opens the picker; a
     * tap on a history entry with a non-empty path makes it the current picture and the only
     * selected row.
     */
    public final void onPictureClick(SelectedEvriFen pictureItem) {
        if (pictureItem.getType() == 1) {
            setPictureUrl(null);
            for (SelectedEvriFen item : this.pictureItems) {
                item.setSelected(false);
            }
            pictureItem.setSelected(true);
            this.pictureAdapter.getItems().clear();
            this.pictureAdapter.getItems().addAll(this.pictureItems);
            this.pictureAdapter.notifyDataSetChanged();
            openPicker(this.resultCallback);
        } else if (pictureItem.getType() == 2) {
            CharSequence name = pictureItem.getRecord().getUserLocalFilePath();
            // History entries without a path are ignored, and the current selection stays as it
            // was.
            if (name != null && name.length() != 0) {
                setPictureUrl(this.pictureUrl = pictureItem.getRecord().getUserLocalFilePath());
                RecordViewModel recordViewModel = this.viewModel2;
                if (recordViewModel != null) {
                    // The tapped record is passed back to the view model before the strip is
                    // redrawn.
                    recordViewModel.updateRecord(pictureItem.getRecord());
                }
                for (SelectedEvriFen item : this.pictureItems) {
                    item.setSelected(false);
                }
                pictureItem.setSelected(true);
                this.pictureAdapter.getItems().clear();
                this.pictureAdapter.getItems().addAll(this.pictureItems);
                this.pictureAdapter.notifyDataSetChanged();
            }
        }
    }
}
