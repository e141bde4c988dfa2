/*
 * Handles a grouped wallpaper-list response. For the first page it saves the raw JSON as the
 * category's cache, then parses the response into WallpaperGroup entries.
 */
package app.cynodex.service;

import org.json.JSONObject;

import app.link.nav.net.ApiResult;
import app.ai.model.WallpaperGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 标签分类 - 解析为分组列表；startFrom 为 0 时先写入缓存
 */
public final class CategoryPageHandler extends Lambda<ApiResult<WallpaperGroup>> implements Function1<Object, ApiResult<WallpaperGroup>> {

    public final long startFrom;
    public final int classifyId;

    public CategoryPageHandler(long startFrom, int classifyId) {
        super(1);
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public final ApiResult<WallpaperGroup> invoke(Object it) {
        // Later pages are not saved, so the cache keeps the first page that fetchWallpapers reads
        // back.
        if (startFrom == 0L && it instanceof JSONObject) {
            AppContext.accessSaveNewTagCache(AppContext.instance, (JSONObject) it, classifyId);
        }
        return AppContext.instance.parseTagCategories(it);
    }
}
