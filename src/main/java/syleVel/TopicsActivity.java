/*
 * Shows one subscription topic taken from the launching intent: its name, its subtitle, a
 * two-column staggered grid of its wallpapers, and a button that toggles the subscription through
 * SubscriptionListViewModel. Subscribing needs an active live wallpaper. Without one, the picker
 * is shown and the toggle waits for a WallpaperDefaults event on EventBus, which
 * onGrantWallpaperService handles. The state recorded at open lets onBackPressed report a result
 * only when the subscription changed. Tapping a cover reaches gotoPreviewPage through
 * TopicsGotoPreview.
 */
package syleVel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwad.sdk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseToolbarActivity;
import app.home.model.WallpaperDefaults;
import app.lanrotra.engine.WallpaperHelper;
import app.ai.model.WallpaperGroup;
import app.ai.model.WallpaperItem;
import app.lockscreen.preview.CoverAdapter;
import app.core.stats.report.EventTracker;
import app.ui.component.ViewHelper;
import app.category.viewmodel.SubscriptionListViewModel;
import app.bar.core.StatusBarHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 订阅页面
 */
public final class TopicsActivity extends BaseToolbarActivity {

    /**
     * Static launcher instance; callers start this screen through
     * TopicsActivity.Companion.startActivity.
     */
    public static final Launcher Companion = new Launcher(null);

    public TextView titleText;

    public TextView subscribeButton;

    public TextView descriptionText;

    /**
     * Set in onCreate only when a topic and the button both exist; otherwise it stays false.
     */
    public boolean subscribed;  // whether the topics page is subscribed when opening

    public RecyclerView recyclerView;

    public SubscriptionListViewModel viewModel;

    /**
     * Null when the intent extra is missing or is not a WallpaperGroup; then no text, items or
     * click handler are set up.
     */
    public WallpaperGroup subjectInfo;

    /**
     * Key passed to every view model call; copied from the group's getTotal() in onCreate, and it
     * stays 0 when no group was passed.
     */
    public long topicId;

    public TopicsActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public int getNavigationIconRes() {
        return 2131231481;
    }

    @Override
    public int getLayoutId() {
        return 2131558463;
    }

    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void onBackPressed() {
        SubscriptionListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The result is set only on a net change. For example, subscribe then unsubscribe
            // leaves both values equal, so no result is set, while a single subscribe sets
            // RESULT_OK (-1) for the caller.
            boolean subscribed2 = viewModel.isSubscribed(topicId);
            if (this.subscribed != subscribed2) {
                setResult(-1);
            }
        }
        finish();
    }

    @Override
    public void setFullScreen() {
        StatusBarHelper bar = StatusBarHelper.of(this);
        bar.setTranslucent(false);
        bar.setColor(2131100295);
        bar.setDarkText(false);
        bar.setBackgroundColor(2131100151);
        bar.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the EventBus deliver the WallpaperDefaults event after the picker;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        Serializable item = getIntent().getSerializableExtra("intentKeySubjectInfo");
        WallpaperGroup wallpaperGroup = item instanceof WallpaperGroup ? (WallpaperGroup) item : null;
        this.subjectInfo = wallpaperGroup;
        titleText = (TextView) findViewById(R.id.title);
        subscribeButton = (TextView) findViewById(2131363536);
        descriptionText = (TextView) findViewById(2131363532);
        recyclerView = (RecyclerView) findViewById(2131363341);

        // The adapter calls gotoPreviewPage with the tapped position through this function
        // reference.
        CoverAdapter adapter = new CoverAdapter(new TopicsGotoPreview(this));
        // Stable ids let RecyclerView match grid items by id instead of by position when data
        // changes.
        adapter.setHasStableIds(true);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setFocusableInTouchMode(false);
            // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
            recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            recyclerView2.setAdapter(adapter);
        }
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        this.viewModel = new ViewModelProvider(this).get(SubscriptionListViewModel.class);
        final WallpaperGroup group = this.subjectInfo;
        if (group != null) {
            topicId = group.getTotal();
            final TextView subscribeButton2 = subscribeButton;
            if (subscribeButton2 != null) {
                ViewHelper.Companion.setOnClick(subscribeButton2, new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView view) {
                        SubscriptionListViewModel vm = viewModel;
                        if (vm != null) {
                            // Unsubscribing needs no wallpaper check. After the toggle, the button
                            // is redrawn from the view model's state rather than from an assumed
                            // value.
                            if (vm.isSubscribed(topicId)) {
                                EventTracker.trackEvent("TopicsUnSubscribe",
                                        null, null, group.getName(), null, "TopicsPage", null,
                                        null, null, null, null, null, null, null, 16342, null);
                                vm.toggleSubscription(topicId);
                                updateSubscribeButton(vm.isSubscribed(topicId), subscribeButton2);
                            } else {
                                EventTracker.trackEvent("TopicsSubscribe",
                                        null, null, group.getName(), null, "TopicsPage", null,
                                        null, null, null, null, null, null, null, 16342, null);
                                // without the wallpaper service, ask for it first
                                if (!WallpaperHelper.HELPER.isLiveWallpaperActive()) {
                                    // The toggle is not done here; it happens in
                                    // onGrantWallpaperService when a WallpaperDefaults event
                                    // arrives.
                                    SyleVel.controller.showLiveWallpaperPicker(TopicsActivity.this, null);
                                } else {
                                    vm.toggleSubscription(topicId);
                                    updateSubscribeButton(vm.isSubscribed(topicId), subscribeButton2);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                final SubscriptionListViewModel viewMode = this.viewModel;
                if (viewMode != null) {
                    // Recording the state before any click gives onBackPressed its baseline for
                    // comparison.
                    boolean subscribed2 = viewMode.isSubscribed(topicId);
                    this.subscribed = subscribed2;
                    updateSubscribeButton(subscribed2, subscribeButton2);
                }
            }

            TextView subscribeButton3 = subscribeButton;
            if (subscribeButton3 != null) {
                subscribeButton3.setVisibility(View.VISIBLE);
            }

            TextView textView = titleText;
            if (textView != null) {
                textView.setText(group.getName());
            }
            TextView textView2 = descriptionText;
            if (textView2 != null) {
                textView2.setText(group.getSubtitle());
            }

            // Gives the grid the topic's wallpapers; gotoPreviewPage indexes into this same list.
            adapter.setData(group.getItems());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGrantWallpaperService(WallpaperDefaults event) {
        SubscriptionListViewModel vm = this.viewModel;
        if (vm != null) {
            vm.toggleSubscription(this.topicId);
            updateSubscribeButton(vm.isSubscribed(this.topicId), subscribeButton);
        }
    }

    /**
     * Opens the pager over the topic's whole list, starting at index; nothing happens without a
     * group or list.
     */
    public final void gotoPreviewPage(int index) {
        WallpaperGroup group = this.subjectInfo;
        if (group != null) {
            ArrayList<WallpaperItem> wpList = group.getItems();
            if (wpList != null) {
                WorkPagerActivity2.Launcher.launch(this, index, wpList);
            }
        }
    }

    /**
     * Ignores a null button. Subscribed shows one text, color and background. Unsubscribed shows
     * white text (-1 is 0xFFFFFFFF) with a different text and background.
     */
    public final void updateSubscribeButton(boolean subscribed2, TextView button) {
        if (button != null) {
            if (subscribed2) {
                button.setText(getResources().getString(2131887060));
                button.setTextColor(getResources().getColor(2131099785));
                button.setBackground(ContextCompat.getDrawable(this, 2131230911));
                return;
            }
            button.setText(getResources().getString(2131887055));
            button.setTextColor(-1);
            button.setBackground(ContextCompat.getDrawable(this, 2131230902));
        }
    }

    public static final class Launcher {

        public Launcher() {}

        /**
         * Started for a result, so the caller learns under requestCode whether the subscription
         * changed.
         */
        public final void startActivity(Activity activity, WallpaperGroup subjectInfo, int requestCode) {
            Intent intent = new Intent(activity, TopicsActivity.class);
            intent.putExtra("intentKeySubjectInfo", subjectInfo);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Synthetic constructor behind the static Companion field; the marker argument is ignored.
         */
        public /* synthetic */ Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
