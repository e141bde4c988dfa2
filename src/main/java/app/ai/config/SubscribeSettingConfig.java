/*
 * Turns the subscribe_setting_config.json asset into a list of ExpandableGroup items, one per JSON
 * object, through one shared loader. parseArray empties the current items before handing the array
 * to ConfigListLoader, and parseItem maps each object's id, title and child list into a group with
 * a blank subtitle and nothing selected.
 */
package app.ai.config;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ai.model.ExpandableGroup;
import app.ai.model.SubExpandable;

/**
 * 订阅设置配置
 */
public final class SubscribeSettingConfig extends ConfigListLoader<ExpandableGroup> {
    public static final SubscribeSettingConfig instance = Holder.INSTANCE.getInstance();

    public static final Companion Companion = new Companion(null);

    public static final SubscribeSettingConfig getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SubscribeSettingConfig getInstance() {
            return SubscribeSettingConfig.getInstance();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final SubscribeSettingConfig value = new SubscribeSettingConfig();

        public final SubscribeSettingConfig getInstance() {
            return value;
        }
    }

    @Override // app.ai.config.ConfigListLoader
    public String getAssetName() {
        return "subscribe_setting_config.json";
    }

    @Override // app.ai.config.ConfigListLoader
    public void parseArray(JSONArray array) {
        // The item list is emptied before the base class handles the array, so no group from an
        // earlier parse is left when it starts.
        getItems().clear();
        super.parseArray(array);
    }

    @Override // app.ai.config.ConfigListLoader
    public ExpandableGroup parseItem(JSONObject json) {
        // Each field the config uses is set explicitly after construction.
        ExpandableGroup group = new ExpandableGroup(0L, null, null, null, false, 31, null);
        group.setGroupId(json.optLong("id"));
        String title = json.optString("title");
        // optString gives an empty string for a missing title, and the null check also turns null
        // into an empty string.
        group.setTitle(title == null ? "" : title);
        group.setSubTitle("");
        group.setSelected(false);
        JSONArray list = json.optJSONArray("list");
        List<SubExpandable> childItems = new ArrayList<>();
        // A missing or empty list gives the group an empty child list, not null.
        if (list != null && list.length() > 0) {
            int size = list.length();
            for (int i = 0; i < size; i++) {
                SubExpandable item = new SubExpandable();
                JSONObject obj = list.optJSONObject(i);
                item.setId(obj.optLong("id"));
                String key = obj.optString("key");
                if (key == null) {
                    key = "";
                }
                item.setKey(key);
                // A missing id or value reads as 0 and a missing key as an empty string, since
                // optLong defaults to 0.
                item.setValue(obj.optLong("value"));
                item.setSelected(false);
                childItems.add(item);
            }
        }
        group.setList(childItems);
        return group;
    }
}
