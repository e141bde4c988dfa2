package app.feature.state.commit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import app.camera.wallpaper.LookupHelper;

/**
 * Photo metadata container with chained setters; only non-empty values are placed into the Bundle.
 */
public class Photo extends BundleSource {
    @Nullable
    public String uri;

    @Nullable
    public String title;

    @Nullable
    public String album;

    @Nullable
    public String artwork;

    @Nullable
    public String publisher;

    @Nullable
    public Integer endOffset;

    @Nullable
    public String author;

    @Nullable
    public String language;

    @Nullable
    public String transcript;

    @Nullable
    public String description;

    @Nullable
    public Integer originScore;

    @Nullable
    public String content;

    @Nullable
    public Integer startOffset;

    @Nullable
    public String tagline;

    @Nullable
    public String genre;

    @Nullable
    public String channel;

    @Nullable
    public Integer pageIndex;

    @Nullable
    public Integer bitDepth;

    @Nullable
    public String note;

    @NonNull
    @Override
    public String getName() {
        return LookupHelper.lookup("");
    }

    @Override
    public int getVersionCode() {
        return 67244405;
    }

    @NonNull
    public Photo setUri(@Nullable String uri) {
        this.uri = uri;
        return this;
    }

    @NonNull
    public Photo setEndOffset(@Nullable Integer idx) {
        this.endOffset = idx;
        return this;
    }

    @NonNull
    @Override
    public Bundle getBundle() {
        Bundle extras = new Bundle();

        if (!Strings.isNullOrEmpty(album)) {
            extras.putString(LookupHelper.lookup(""), album);
        }

        if (!Strings.isNullOrEmpty(title)) {
            extras.putString(LookupHelper.lookup(""), title);
        }

        if (!Strings.isNullOrEmpty(channel)) {
            extras.putString(LookupHelper.lookup(""), channel);
        }

        if (!Strings.isNullOrEmpty(uri)) {
            extras.putString(LookupHelper.lookup(""), uri);
        }

        if (pageIndex != null) {
            extras.putInt(LookupHelper.lookup(""), pageIndex);
        }

        if (bitDepth != null) {
            extras.putInt(LookupHelper.lookup(""), bitDepth);
        }

        if (!Strings.isNullOrEmpty(artwork)) {
            extras.putString(LookupHelper.lookup(""), artwork);
        }

        if (originScore != null) {
            extras.putInt(LookupHelper.lookup(""), originScore);
        }

        if (!Strings.isNullOrEmpty(content)) {
            extras.putString(LookupHelper.lookup(""), content);
        }

        if (!Strings.isNullOrEmpty(transcript)) {
            extras.putString(LookupHelper.lookup(""), transcript);
        }

        if (!Strings.isNullOrEmpty(description)) {
            extras.putString(LookupHelper.lookup(""), description);
        }

        if (!Strings.isNullOrEmpty(publisher)) {
            extras.putString(LookupHelper.lookup(""), publisher);
        }

        if (!Strings.isNullOrEmpty(tagline)) {
            extras.putString(LookupHelper.lookup(""), tagline);
        }

        if (!Strings.isNullOrEmpty(author)) {
            extras.putString(LookupHelper.lookup(""), author);
        }

        if (endOffset != null) {
            extras.putInt(LookupHelper.lookup(""), endOffset);
        }

        if (startOffset != null) {
            extras.putInt(LookupHelper.lookup(""), startOffset);
        }

        if (!Strings.isNullOrEmpty(language)) {
            extras.putString(LookupHelper.lookup(""), language);
        }

        if (!Strings.isNullOrEmpty(genre)) {
            extras.putString(LookupHelper.lookup(""), genre);
        }

        if (!Strings.isNullOrEmpty(note)) {
            extras.putString(LookupHelper.lookup(""), note);
        }

        return extras;
    }

    @NonNull
    public Photo setAlbum(@Nullable String album) {
        this.album = album;
        return this;
    }

    @NonNull
    public Photo setGenre(@Nullable String genre) {
        this.genre = genre;
        return this;
    }

    @NonNull
    public Photo setArtwork(@Nullable String artwork) {
        this.artwork = artwork;
        return this;
    }

    @NonNull
    public Photo setPublisher(@Nullable String publisher) {
        this.publisher = publisher;
        return this;
    }

    @NonNull
    public Photo setAuthor(@Nullable String author) {
        this.author = author;
        return this;
    }

    @NonNull
    public Photo setTranscript(@Nullable String transcript) {
        this.transcript = transcript;
        return this;
    }

    @NonNull
    public Photo setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public Photo setChannel(@Nullable String channel) {
        this.channel = channel;
        return this;
    }
}
