package app.range.config;

import androidx.annotation.NonNull;

import com.google.common.base.MoreObjects;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

public class RangeSetting implements Cloneable {
    public boolean enabled;
    @NonNull
    public Integer count;
    @NonNull
    public Double threshold;
    @NonNull
    public String label;

    public RangeSetting(boolean enabled, @NonNull Integer count, @NonNull Double threshold, @NonNull String label) {
        this.enabled = enabled;
        this.count = count;
        this.threshold = threshold;
        this.label = label;
    }

    @NonNull
    public static RangeSetting fromJson(@NonNull JSONObject json) throws JSONException {
        boolean enabled = json.getBoolean(LookupHelper.lookup(""));
        int max = json.getInt(LookupHelper.lookup(""));
        double size = json.getDouble(LookupHelper.lookup(""));
        String type = json.getString(LookupHelper.lookup(""));

        return new RangeSetting(enabled, max, size, type);
    }

    @Override
    @NonNull
    public String toString() {
        return MoreObjects.toStringHelper(LookupHelper.lookup(""))
                .add(LookupHelper.lookup(""), enabled)
                .add(LookupHelper.lookup(""), count)
                .add(LookupHelper.lookup(""), threshold)
                .add(LookupHelper.lookup(""), label)
                .toString();
    }

    @Override
    public RangeSetting clone() {
        try {
            RangeSetting setting = (RangeSetting) super.clone();
            setting.count = this.count;
            setting.threshold = this.threshold;
            setting.label = this.label;
            setting.enabled = this.enabled;
            return setting;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(LookupHelper.lookup(""), enabled);
        json.put(LookupHelper.lookup(""), count);
        json.put(LookupHelper.lookup(""), threshold);
        json.put(LookupHelper.lookup(""), label);
        return json;
    }

    @NonNull
    public Integer getCount() {
        return count;
    }

}
