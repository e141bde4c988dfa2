/*
 * Runs a settings screen with an on/off switch and an expandable list of option groups, all backed
 * by one Picture object stored as JSON under "subscribeSettingKey" in KeyValueStore. Group 0
 * supplies the interval id and group 1 the order id. Turning the switch on needs an active live
 * wallpaper: if none is active, the screen opens the picker and sets waitingForWallpaper, and
 * onResume uses that flag to turn the switch back off if the user returns without one. EventBus
 * brings in WallpaperDefaults, and the screen posts WallpaperChangeEvent after the switch or a
 * selection changes. The static option list is shared by the adapter and SubscriptionHelper, whose
 * syncSelections matches stored ids against the available options and writes corrected ids back.
 */
package syleVel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.stats.report.EventTracker;
import app.ui.base.BaseToolbarActivity;
import app.ai.config.SubscribeSettingConfig;
import app.home.model.WallpaperChangeEvent;
import app.home.model.WallpaperDefaults;
import app.ai.model.ExpandableGroup;
import app.ai.model.SubExpandable;
import app.lanrotra.engine.WallpaperHelper;
import app.core.Facing.Facing.GsonProvider;
import app.data.local.prefs.KeyValueStore;
import common.ui.detail.Picture;

public final class TopicsActivity2 extends BaseToolbarActivity {
    
    /**
     * Process-wide helper, reached statically so the adapter can reuse its sync logic without an
     * activity instance.
     */
    public static final SubscriptionHelper helper = new SubscriptionHelper(null);
    /**
     * Loaded once per process and shared: the adapter holds this same list, so selection flags and
     * subtitles set on it carry over to later instances of this screen.
     */
    public static final ArrayList<ExpandableGroup> allTopics = SubscribeSettingConfig.getInstance()
            .getItems();
    
    public SwitchCompat switchView;
    public TopicAdapter adapter;
    /**
     * Set when the live wallpaper picker is opened from the switch, so onResume knows the user may
     * be coming back from it.
     */
    public boolean waitingForWallpaper = false;
    
    public TopicsActivity2() {
        new LinkedHashMap<>();
    }
    
    public static final ArrayList<ExpandableGroup> getTopics() {
        return allTopics;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_topics_settings;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Registered here and unregistered in onDestroy, so onGrantWallpaperService only receives
        // events while this screen exists.
        EventBus.getDefault().register(this);
        
        initViews();
        EventTracker.Companion.logScreen("TopicsSettings", "TopicsPage", null, null, null, null, null,
                null, null, null, null, 2044, null);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Only checked after the picker was launched; if the live wallpaper is active by then, the
        // flag stays set and nothing changes here, because enabling is done separately by
        // enableLanroTra.
        if (waitingForWallpaper) {
            boolean isLiveWallpaperActive = WallpaperHelper.HELPER.isLiveWallpaperActive();
            
            if (!isLiveWallpaperActive) {
                waitingForWallpaper = false;
                switchView.setTrackDrawable(ContextCompat.getDrawable(this, R.drawable.ai_enable_off));
                switchView.setChecked(false);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        EventBus.getDefault().unregister(this);
    }
    
    public final void initViews() {
        switchView = findViewById(R.id.switchView);
        adapter = new TopicAdapter();
        
        // Gson returns null for absent stored JSON, so on first launch the switch keeps its layout
        // default. The adapter constructor above has already written defaults by the time this
        // runs.
        String settingsJson = KeyValueStore.getInstance().getString("subscribeSettingKey");
        Picture currentSettings = GsonProvider.getGson().fromJson(settingsJson, Picture.class);
        
        if (currentSettings != null) {
            switchView.setChecked(currentSettings.isEnabled());
            
            if (switchView.isChecked()) {
                switchView.setTrackDrawable(ContextCompat.getDrawable(this, R.drawable.ai_enable_on));
            } else {
                switchView.setTrackDrawable(ContextCompat.getDrawable(this, R.drawable.ai_enable_off));
            }
        }
        
        // Installs a no-op listener; state handling lives in the click listener, which
        // CompoundButton calls after it has flipped the checked state, so isChecked there is the
        // new value.
        switchView.setOnCheckedChangeListener((compoundButton, isChecked) -> {});
        
        switchView.setOnClickListener(view -> {
            if (switchView.isChecked()) {
                EventTracker.Companion.logEvent("LanroTraSwitch", "TopicsSettings", null, null,
                        null, null, null, null, null, null, null, null, null, "TurnOn", null, null, null,
                        122876, null);
                
                // With a live wallpaper already active the feature can be enabled at once;
                // otherwise the switch stays checked while the picker is shown, and onResume
                // reverts it if no wallpaper was set.
                if (WallpaperHelper.HELPER.isLiveWallpaperActive()) {
                    enableLanroTra();
                } else {
                    Bitmap bitmap = WallpaperHelper.HELPER.getCurrentWallpaperBitmap();
                    SyleVel.controller.showLiveWallpaperPicker(TopicsActivity2.this, bitmap);
                    waitingForWallpaper = true;
                }
            } else {
                EventTracker.Companion.logEvent("LanroTraSwitch", "TopicsSettings", null, null,
                        null, null, null, null, null, null, null, null, null, "TurnOff", null, null, null,
                        122876, null);
                
                // Turning off clears only the enabled flag; the stored interval and order ids are
                // kept for the next time the feature is turned on.
                switchView.setTrackDrawable(ContextCompat.getDrawable(this, R.drawable.ai_enable_off));
                helper.clearSubscriptionFlag();
                EventBus.getDefault().post(new WallpaperChangeEvent(null, false, true, 3, null));
            }
        });
        
        ExpandableListView listView = findViewById(R.id.categories);
        listView.setAdapter(adapter);
        // Group 0 holds interval options and any other group is treated as order options; the
        // chosen child's value is written into the matching field of the stored settings.
        listView.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            ExpandableGroup group = adapter.getTopics().get(groupPosition);
            SubExpandable selectedChild = group.getList().get(childPosition);
            
            // Clears the whole group first so only one child per group is marked selected, which
            // getChildView shows through setSelected.
            for (SubExpandable child : group.getList()) {
                child.setSelected(false);
            }
            
            selectedChild.setSelected(true);
            // The group header shows the chosen child's key as its subtitle, so
            // notifyDataSetChanged refreshes both headers and rows.
            group.setSubTitle(selectedChild.getKey());
            adapter.notifyDataSetChanged();
            
            String json = KeyValueStore.getInstance().getString("subscribeSettingKey");
            Picture subscribeSetting = GsonProvider.getGson().fromJson(json, Picture.class);
            
            // Example: picking the second interval child with value 30 stores intervalId 30; in
            // the order group, a value of 1 is logged as "Order" and any other value as "Random".
            if (groupPosition == 0) {
                subscribeSetting.setIntervalId(selectedChild.getValue());
                EventTracker.Companion.logEvent("LanroTraInterval", "TopicsSettings",
                        null, null, null, null, null, null, null, null,
                        null, null, null, selectedChild.getKey(), null, null,
                        null, 122876, null);
            } else {
                subscribeSetting.setOrderId(selectedChild.getValue());
                EventTracker.Companion.logEvent("LanroTraOrder", "TopicsSettings",
                        null, null, null, null, null, null, null, null,
                        null, null, null, selectedChild.getValue() == 1 ? "Order" : "Random", null,
                        null, null, 122876, null);
            }
            
            // Settings are read again and written back as a whole, so only the one field changed
            // above differs from what was stored.
            KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(subscribeSetting));
            EventBus.getDefault().post(new WallpaperChangeEvent(null, false, true, 3, null));
            
            // Returning true marks the child click as handled.
            return true;
        });
    }
    
    /**
     * Stores enabled = true, turns the track to its on look, rebuilds the list selections from
     * storage and posts a WallpaperChangeEvent.
     */
    public final void enableLanroTra() {
        String json = KeyValueStore.getInstance().getString("subscribeSettingKey");
        Picture currentSettings = GsonProvider.getGson().fromJson(json, Picture.class);
        
        currentSettings.setEnabled(true);
        KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(currentSettings));
        
        switchView.setTrackDrawable(ContextCompat.getDrawable(this, R.drawable.ai_enable_on));
        
        adapter.loadSettings();
        adapter.notifyDataSetChanged();
        
        EventBus.getDefault().post(new WallpaperChangeEvent(null, false, true, 3, null));
    }
    
    /**
     * Delivered on the main thread, so the view updates here are done on the UI thread; it checks
     * the switch and runs the same enabling path as a direct click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGrantWallpaperService(WallpaperDefaults grantEvent) {
        try {
            switchView.setChecked(true);
            switchView.setTrackDrawable(ContextCompat.getDrawable(this, R.drawable.ai_enable_on));
            enableLanroTra();
        } catch (Throwable t) {
            // any failure while enabling is swallowed
        }
    }
    
    /**
     * Stateless helper that reads and rewrites the stored settings and keeps the shared option
     * list's selections in line with them.
     */
    public static final class SubscriptionHelper {
        /**
         * Static entry point that simply forwards to syncSelections on the given helper instance.
         */
        public static final void applySettingsToTopics(SubscriptionHelper helper, Picture settings,
                                                       List topics) {
            helper.syncSelections(settings, topics);
        }
        
        public final void startActivity(Context context) {
            Intent intent = new Intent(context, TopicsActivity2.class);
            context.startActivity(intent);
        }
        
        /**
         * With nothing stored, writes defaults from the first child of each group with enabled =
         * true; otherwise marks the stored settings enabled and lets syncSelections fix the ids
         * and write them back.
         */
        public final void restoreSelections() {
            String json = KeyValueStore.getInstance().getString("subscribeSettingKey");
            
            if (json == null || json.length() == 0) {
                long intervalId = 0L;
                long orderId = 0L;
                
                // Both defaults are taken only when at least two groups exist; otherwise the id
                // stays 0. Example: groups with first values 15 and 1 give Picture(15, 1, true).
                if (getTopics().size() > 1 && !((ExpandableGroup) getTopics().get(0)).getList().isEmpty()) {
                    intervalId = ((ExpandableGroup) getTopics().get(0)).getList().get(0).getValue();
                }
                
                if (getTopics().size() > 1 && !((ExpandableGroup) getTopics().get(1)).getList().isEmpty()) {
                    orderId = ((ExpandableGroup) getTopics().get(1)).getList().get(0).getValue();
                }
                
                Picture defaultSettings = new Picture(intervalId, orderId, true);
                KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(defaultSettings));
            } else {
                // syncSelections writes a new Picture that carries this enabled flag, so the value
                // stored afterwards is enabled = true.
                Picture currentSettings = GsonProvider.getGson().fromJson(json, Picture.class);
                currentSettings.setEnabled(true);
                syncSelections(currentSettings, getTopics());
            }
        }
        
        /**
         * Does nothing when no settings are stored; otherwise only the enabled field changes.
         */
        public final void clearSubscriptionFlag() {
            String json = KeyValueStore.getInstance().getString("subscribeSettingKey");
            Picture settings = GsonProvider.getGson().fromJson(json, Picture.class);
            
            if (settings != null) {
                settings.setEnabled(false);
                String newJson = GsonProvider.getGson().toJson(settings);
                KeyValueStore.getInstance().putString("subscribeSettingKey", newJson);
            }
        }
        
        /**
         * Rewrites the stored settings so both ids name options that exist: a stored id that
         * matches a child is kept and that child is marked selected, and an id with no match falls
         * back to the group's first child.
         */
        public final void syncSelections(Picture settings, List<ExpandableGroup> topics) {
            // With no groups there is nothing to match, so both ids are reset to 0 and only the
            // enabled flag is kept.
            if (topics.isEmpty()) {
                Picture defaultSettings = new Picture(0L, 0L, settings.isEnabled());
                KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(defaultSettings));
                return;
            }
            
            long intervalId = 0L;
            long orderId = 0L;
            
            if (!topics.get(0).getList().isEmpty()) {
                for (SubExpandable child : topics.get(0).getList()) {
                    if (child.getValue() == settings.getIntervalId()) {
                        child.setSelected(true);
                        topics.get(0).setSubTitle(child.getKey());
                        intervalId = child.getValue();
                    }
                }
                
                // Zero is the "not found" marker. Example: stored intervalId 45 with children
                // valued 15 and 30 leaves intervalId at 0, so the first child (15) is selected and
                // 15 is stored.
                if (0L == intervalId) {
                    topics.get(0).getList().get(0).setSelected(true);
                    topics.get(0).setSubTitle(topics.get(0).getList().get(0).getKey());
                    intervalId = topics.get(0).getList().get(0).getValue();
                }
            }
            
            // The order group is matched only when it has two or more children; otherwise orderId
            // stays 0 and 0 is what gets stored.
            if (topics.get(1).getList().size() > 1) {
                for (SubExpandable child : topics.get(1).getList()) {
                    if (child.getValue() == settings.getOrderId()) {
                        child.setSelected(true);
                        topics.get(1).setSubTitle(child.getKey());
                        orderId = child.getValue();
                    }
                }
                
                if (0L == orderId) {
                    topics.get(1).getList().get(0).setSelected(true);
                    topics.get(1).setSubTitle(topics.get(1).getList().get(0).getKey());
                    orderId = topics.get(1).getList().get(0).getValue();
                }
            }
            
            // Always rebuilds from the resolved ids, so any other fields of the stored settings
            // are not carried over.
            Picture updatedSettings = new Picture(intervalId, orderId, settings.isEnabled());
            KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(updatedSettings));
        }
        
        public SubscriptionHelper() {
        }
        
        public SubscriptionHelper(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
    
    /**
     * Shows the shared option list, with the group title, the subtitle holding the current choice,
     * and an arrow for the expanded state, over the child rows.
     */
    public static final class TopicAdapter extends BaseExpandableListAdapter {
        /**
         * Same list object as TopicsActivity2.allTopics, not a copy, so edits made through the
         * adapter change the shared list.
         */
        public final List<ExpandableGroup> topics;
        
        public int getChildrenCount(int groupPosition) {
            return ((ExpandableGroup) topics.get(groupPosition)).getList().size();
        }
        
        public int getGroupCount() {
            return topics.size();
        }
        
        public ExpandableGroup getGroup(int groupPosition) {
            return topics.get(groupPosition);
        }
        
        public SubExpandable getChild(int groupPosition, int childPosition) {
            return ((ExpandableGroup) topics.get(groupPosition)).getList().get(childPosition);
        }
        
        public long getGroupId(int groupPosition) {
            ExpandableGroup group = topics.get(groupPosition);
            return group.getGroupId();
        }
        
        public long getChildId(int groupPosition, int childPosition) {
            return ((ExpandableGroup) topics.get(groupPosition)).getList().get(childPosition).getId();
        }
        
        public boolean hasStableIds() {
            return false;
        }
        
        /**
         * Inflates a new row on every call instead of reusing convertView; the arrow icon follows
         * isExpanded.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Context context = parent == null ? null : parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_group, parent, false);
            TextView nameView = view.findViewById(R.id.name);
            TextView groupSubTitle = view.findViewById(R.id.groupSubTitle);
            ImageView accessory = view.findViewById(R.id.accessory);
            ExpandableGroup group = topics.get(groupPosition);
            nameView.setText(group.getTitle());
            groupSubTitle.setText(group.getSubTitle());
            accessory.setImageResource(isExpanded ? R.drawable.ic_group_expanded : R.drawable.ic_group_collapsed);
            return view;
        }
        
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Context context = parent == null ? null : parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_child, parent, false);
            TextView nameView = view.findViewById(R.id.name);
            SubExpandable subExpandable = topics.get(groupPosition).getList().get(childPosition);
            nameView.setText(subExpandable.getKey());
            // The row's selected state comes from the child's flag, which the click handler and
            // syncSelections keep up to date.
            nameView.setSelected(subExpandable.getSelected());
            return view;
        }
        
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
        
        /**
         * With no stored settings, selects the first child of the interval group and of the second
         * group, then writes defaults with enabled = false; with stored settings it defers to
         * syncSelections.
         */
        public final void loadSettings() {
            String json = KeyValueStore.getInstance().getString("subscribeSettingKey");
            Picture settings = GsonProvider.getGson().fromJson(json, Picture.class);
            
            if (settings == null) {
                long intervalId = 0L;
                long orderId = 0L;
                
                // An empty option list still gets a stored Picture(0, 0, false), so later reads
                // find settings.
                if (topics.isEmpty()) {
                    Picture defaultSettings = new Picture(0L, 0L, false);
                    KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(defaultSettings));
                    return;
                }
                
                if (!topics.get(0).getList().isEmpty()) {
                    SubExpandable firstChild = topics.get(0).getList().get(0);
                    firstChild.setSelected(true);
                    getTopics().get(0).setSubTitle(firstChild.getKey());
                    intervalId = firstChild.getValue();
                }
                
                // This test checks the size of group 0, but the default it takes comes from group
                // 1's first child.
                if (topics.get(0).getList().size() > 1) {
                    SubExpandable secondChild = topics.get(1).getList().get(0);
                    secondChild.setSelected(true);
                    getTopics().get(1).setSubTitle(secondChild.getKey());
                    orderId = secondChild.getValue();
                }
                
                Picture defaultSettings = new Picture(intervalId, orderId, false);
                KeyValueStore.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(defaultSettings));
                return;
            }
            
            // Keeps the stored enabled flag and rewrites the ids through the shared helper.
            SubscriptionHelper.applySettingsToTopics(helper, settings, topics);
        }
        
        public final List<ExpandableGroup> getTopics() {
            return topics;
        }
        
        public TopicAdapter() {
            topics = TopicsActivity2.getTopics();
            // Runs during construction, so by the time initViews reads the stored settings they
            // exist and the list shows the stored selection.
            loadSettings();
        }
    }
}
