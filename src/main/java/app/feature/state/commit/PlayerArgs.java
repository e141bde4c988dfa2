/*
 * Extends the parent event with lyrics, source and cover url, plus a setter for the inherited
 * language field. Each setter returns this so calls can be chained. getBundle adds the three extra
 * values to the bundle the parent builds.
 */
package app.feature.state.commit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

/**
 * The {@link Photo} event with the further values the range configuration reports: lyrics, language,
 * source and cover url.
 */
public class PlayerArgs extends Photo {
    @Nullable
    public String lyrics;
    @Nullable
    public String source;
    @Nullable
    public String coverUrl;

    @NonNull
    public PlayerArgs setLyrics(@Nullable String lyrics) {
        this.lyrics = lyrics;
        return this;
    }

    @NonNull
    public PlayerArgs setLanguage(@Nullable String language) {
        this.language = language;
        return this;
    }

    @NonNull
    public PlayerArgs setSource(@Nullable String source) {
        this.source = source;
        return this;
    }

    @NonNull
    public PlayerArgs setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    @NonNull
    @Override
    public Bundle getBundle() {
        Bundle extras = super.getBundle();
        // Null and empty strings are both skipped, so a missing value leaves its key out of the
        // bundle rather than storing an empty string; example: setSource("") adds no "source" key.
        if (!Strings.isNullOrEmpty(lyrics)) {
            extras.putString("lyrics", lyrics);
        }
        if (!Strings.isNullOrEmpty(source)) {
            extras.putString("source", source);
        }
        if (!Strings.isNullOrEmpty(coverUrl)) {
            // The key spelling differs from the field name ("cover_url" against coverUrl), so
            // readers of the bundle must use this key.
            extras.putString("cover_url", coverUrl);
        }
        return extras;
    }
}
