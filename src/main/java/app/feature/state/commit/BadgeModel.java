package app.feature.state.commit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Strings;

import app.camera.wallpaper.LookupHelper;

/*
 * BadgeModel
 *
 * Value holder with chained setters; only non-empty values are placed into the Bundle.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BadgeModel extends BundleSource {

    @Nullable
    public String thumbnail;
    @Nullable
    public String label;
    @Nullable
    public String source;
    @Nullable
    public String hint;
    @Nullable
    public String summary;
    @Nullable
    public String uri;
    @Nullable
    public String kind;
    @Nullable
    public String category;
    @Nullable
    public Integer count;
    @Nullable
    public Integer rank;

    public BadgeModel setLabel(@Nullable String label) {
        this.label = label;
        return this;
    }

    public BadgeModel setRank(@Nullable Integer rank) {
        this.rank = rank;
        return this;
    }

    public BadgeModel setUri(@Nullable String uri) {
        this.uri = uri;
        return this;
    }

    public BadgeModel setKind(@Nullable String kind) {
        this.kind = kind;
        return this;
    }

    public BadgeModel setThumbnail(@Nullable String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public BadgeModel setHint(@Nullable String hint) {
        this.hint = hint;
        return this;
    }

    public BadgeModel setSummary(@Nullable String summary) {
        this.summary = summary;
        return this;
    }

    public BadgeModel setCount(@Nullable Integer count) {
        this.count = count;
        return this;
    }

    public BadgeModel setCategory(@Nullable String category) {
        this.category = category;
        return this;
    }

    public BadgeModel setSource(@Nullable String source) {
        this.source = source;
        return this;
    }

    @NonNull
    @Override
    public String getName() {
        return LookupHelper.lookup("");
    }

    @Override
    public int getVersionCode() {
        return 67240565;
    }

    @NonNull
    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();

        if (!Strings.isNullOrEmpty(hint)) {
            bundle.putString(LookupHelper.lookup(""), hint);
        }
        if (!Strings.isNullOrEmpty(label)) {
            bundle.putString(LookupHelper.lookup(""), label);
        }
        if (!Strings.isNullOrEmpty(source)) {
            bundle.putString(LookupHelper.lookup(""), source);
        }
        if (!Strings.isNullOrEmpty(uri)) {
            bundle.putString(LookupHelper.lookup(""), uri);
        }
        if (!Strings.isNullOrEmpty(kind)) {
            bundle.putString(LookupHelper.lookup(""), kind);
        }
        if (!Strings.isNullOrEmpty(category)) {
            bundle.putString(LookupHelper.lookup(""), category);
        }
        if (!Strings.isNullOrEmpty(thumbnail)) {
            bundle.putString(LookupHelper.lookup(""), thumbnail);
        }
        if (!Strings.isNullOrEmpty(summary)) {
            bundle.putString(LookupHelper.lookup(""), summary);
        }
        if (count != null) {
            bundle.putInt(LookupHelper.lookup(""), count);
        }
        if (rank != null) {
            bundle.putInt(LookupHelper.lookup(""), rank);
        }

        return bundle;
    }
}
