/*
 * Builds a serializable wallpaper record from explicit values, from an id alone, or from a JSON
 * object. The JSON constructor maps keys onto the main constructor's parameters, then fills style
 * parameters, size and strategy. Size falls back to 720 by 1280 when the JSON gives none. Two
 * items are equal when they share a wallpaper id, and fields stay public and mutable apart from
 * type and thumbnail URL.
 */
package app.ai.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// ============================================================================
// WallpaperItem 数据类
// ============================================================================

public class WallpaperItem implements Serializable {

    public final int type;

    public String wallpaperId;
    public String author;
    public String title;
    public String downloadUrl;
    public final String thumbnailUrl;

    /**
     * Set only by the JSON constructor, so it is null for items built any other way.
     */
    public StyleParams spec;
    /**
     * Like spec, this is assigned only from JSON, where a missing key leaves it null.
     */
    public String strategy;
    public String extra;
    // 宽度
    public int width;

    // 高度
    public int height;

    public WallpaperItem(
            final String id,
            final int categoryId,
            final String topicName,
            final int type,
            final String author,
            final String title,
            final String des,
            final String downloadUrl,
            final String thumbnailUrl,
            final boolean payed,
            final String filePath,
            final int originPrice,
            final int viewType,
            final String extra,
            final Integer collectStatus
    ) {
        // Each of these checks throws if its argument is null; extra and collectStatus may be
        // null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(topicName, "topicName");
        Intrinsics.checkNotNullParameter(author, "author");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(des, "des");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.extra = extra;
        // The id becomes wallpaperId, the only key that equals compares.
        this.wallpaperId = id;
        this.type = type;
        this.author = author;
        this.title = title;
        this.downloadUrl = downloadUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.extra = extra;
    }

    // 默认参数构造：defaultMask 的 0x4000 位表示 collectStatus 取默认值 null
    public WallpaperItem(
            String id,
            int categoryId,
            String topicName,
            int type,
            String author,
            String title,
            String des,
            String downloadUrl,
            String thumbnailUrl,
            boolean payed,
            String filePath,
            int originPrice,
            int viewType,
            String extra,
            Integer collectStatus,
            int defaultMask,
            DefaultConstructorMarker marker
    ) {
        // 0x4000 is 16384, bit 14, matching collectStatus as the fifteenth parameter; when that
        // bit is set, null is passed instead of the given value.
        this(id, categoryId, topicName, type, author, title, des, downloadUrl, thumbnailUrl, payed, filePath, originPrice, viewType, extra, (defaultMask & 0x4000) != 0 ? null : collectStatus);
    }

    /**
     * Constructor for creating a WallpaperItem with only an ID.
     */
    public WallpaperItem(String id, boolean flag) {
        // Passes mask 16384 so collectStatus becomes null; every other string is empty, extra is
        // null and viewType is 1.
        this(id, 0, "", 0, "", "", "", "", "", false, "", 0, 1, null, null, 16384, null);
    }

    public WallpaperItem(JSONObject wallpaper, int plazaType, String plazaName) {
        // Keys map to parameters as follows: name to title, templateUrl to downloadUrl, previewUrl
        // to thumbnailUrl and originUrl to extra; missing strings read as empty and missing
        // numbers as 0. Price example: isPayed 1 with price 0 yields 1, isPayed 0 with price 0
        // yields 0, and otherwise price is kept.
        this(wallpaper.optString("wallpaperId"), plazaType, plazaName, 0, wallpaper.optString("author"), wallpaper.optString("name"), "", wallpaper.optString("templateUrl"), wallpaper.optString("previewUrl"), false, "", wallpaper.optInt("isPayed") == 1 && wallpaper.optInt("price") <= 0 ? 1 : wallpaper.optInt("price"), wallpaper.optInt("templateType"), wallpaper.optString("originUrl"), wallpaper.optInt("collectStatus"));
        spec = new StyleParams(wallpaper);
        wallpaper.optInt("dimension");
        wallpaper.optString("fileSize");
        // A missing, zero or negative width becomes 720; for example, -5 gives 720.
        int temp = wallpaper.optInt("width");
        if (temp <= 0) {
            temp = 720;
        }
        this.width = temp;
        wallpaper.optString("fileMd5");
        // Height follows the same rule, with a fallback of 1280.
        temp = wallpaper.optInt("height");
        if (temp <= 0) {
            temp = 1280;
        }
        this.height = temp;
        wallpaper.optInt("iconStatus");
        int vipType = wallpaper.optInt("isPayed");
        if (vipType == 1) {
            wallpaper.optInt("payType");
        }
        // Passing null as the fallback keeps strategy null, not empty, when the key is absent.
        strategy = wallpaper.optString("strategy", null);
        wallpaper.optString("recId", null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal on identity or equal ids, with two null ids counting as equal; any other type goes
        // to Object.equals.
        if (other instanceof WallpaperItem) {
            return this == other || Intrinsics.areEqual(this.wallpaperId, ((WallpaperItem) other).wallpaperId);
        } else {
            return super.equals(other);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getWallpaperId() {
        return this.wallpaperId;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final StyleParams getSpec() {
        return this.spec;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final void setTitle(@NonNull String title) {
        // Throws if title is null.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final String getStrategy() {
        return this.strategy;
    }

    public final String getTitle() {
        return this.title;
    }
}
