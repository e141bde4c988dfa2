package app.range.config;

import androidx.annotation.NonNull;

import com.google.common.base.MoreObjects;

import app.camera.wallpaper.LookupHelper;

public class RangeSummary {
    @NonNull
    public final Integer outerThickness;
    @NonNull
    public final Integer margin;
    @NonNull
    public final Integer spikeValue;

    public RangeSummary(@NonNull Integer outerThickness, @NonNull Integer margin, @NonNull Integer spikeValue) {
        this.outerThickness = outerThickness;
        this.margin = margin;
        this.spikeValue = spikeValue;
    }

    @NonNull
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(LookupHelper.lookup(""))
                .add(LookupHelper.lookup(""), outerThickness)
                .add(LookupHelper.lookup(""), margin)
                .add(LookupHelper.lookup(""), spikeValue)
                .toString();
    }

    @NonNull
    public RangeSetting createSetting(@NonNull Boolean includesWeekend, @NonNull Double rangeValue, @NonNull String cueCode) {
        return new RangeSetting(includesWeekend, this.spikeValue, rangeValue, cueCode);
    }
}
