/*
 * A serializable page of a wallpaper list: the page number and total, the group's name, subtitle,
 * cover and more URLs, and its items, read and set through plain accessors.
 */
package app.ai.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 壁纸列表及分页信息。
 */
public final class WallpaperGroup implements Serializable {
    /**
     * page and total start at 0 and are checked neither against each other nor against items.
     */
    public int page;
    public int total;

    /**
     * The text and URL fields start as empty strings, but their setters accept null too.
     */
    public String name = "";
    public String subtitle = "";

    public String coverUrl = "";
    public String moreUrl = "";

    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<WallpaperItem> items = new ArrayList<>();

    public final int getTotal() {
        return this.total;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<WallpaperItem> getItems() {
        return this.items;
    }

    public final void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setItems(@NonNull ArrayList<WallpaperItem> items) {
        // Throws on a null list, so this setter never stores null in items.
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final String getMoreUrl() {
        return this.moreUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getPage() {
        return this.page;
    }
}
