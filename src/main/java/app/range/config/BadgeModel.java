package app.range.config;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeModel extends ArrayList<RangeSetting> {
    @NonNull
    public static Optional<BadgeModel> parse(@NonNull final String jsonString) {
        try {
            final JSONArray jsonArray = new JSONArray(jsonString);
            final int size = jsonArray.length();
            if (size == 0) {
                return Optional.absent();
            }
            BadgeModel model = null;
            for (int i = 0; i < size; i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final RangeSetting setting = RangeSetting.fromJson(jsonObject);
                if (model == null) {
                    model = new BadgeModel();
                }
                model.add(setting);
            }
            return Optional.fromNullable(model);
        } catch (JSONException e) {
            return Optional.absent();
        }
    }

    @NonNull
    public Optional<String> toJsonString() {
        try {
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < this.size(); i++) {
                final RangeSetting setting = this.get(i);
                final JSONObject jsonObject = setting.toJson();
                jsonArray.put(i, jsonObject);
            }
            return Optional.of(jsonArray.toString());
        } catch (JSONException e) {
            return Optional.absent();
        }
    }
}
