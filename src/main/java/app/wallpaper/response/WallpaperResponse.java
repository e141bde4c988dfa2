/*
 * Gson model of one wallpaper page: an end flag read from "end" and a list of wallpapers read from
 * "wallpaperList", each wallpaper holding a url. equals and hashCode both use the flag and the
 * list. A null list equals another null list. toString puts the two values between labels built by
 * LookupHelper.
 */
package app.wallpaper.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperResponse
{
    @SerializedName(value="end")
    public boolean isEnd;
    @SerializedName(value="wallpaperList")
    public List<Wallpaper> wallpapers;

    public final List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WallpaperResponse)) {
            return false;
        }
        WallpaperResponse otherResponse = (WallpaperResponse) other;
        if (isEnd != otherResponse.isEnd) {
            return false;
        }
        // Intrinsics.areEqual is null-safe. Two responses with null lists are equal, and a null
        // list never equals a non-null one.
        if (!Intrinsics.areEqual(wallpapers, otherResponse.wallpapers)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int endHash = isEnd ? 1 : 0;
        // A null wallpapers list hashes as 0, matching equals which accepts null; e.g. isEnd true with an
        // empty list gives 31 + 1 = 32.
        return endHash * 31 + (wallpapers == null ? 0 : wallpapers.hashCode());
    }

    @Override
    public String toString() {
        // Both labels are fetched from LookupHelper.lookup on every call; only the closing
        // parenthesis is a literal.
        return LookupHelper.lookup("NgtVOR0AGlwnKQAeXH0IDw4E") + isEnd + LookupHelper.lookup("TUpONAENGlglCBMmUCYZXA==") + wallpapers + ")";
    }

    public static final class Wallpaper
    {
        /**
         * Gson fills url from the "url" key. The field stays null when the key is missing.
         */
        @SerializedName(value="url")
        public String url;

        public final String getUrl() {
            return this.url;
        }
    }
}
