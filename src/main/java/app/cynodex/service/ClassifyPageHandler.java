/*
 * Handles a flat wallpaper-list response. A first-page object goes to the same per-category cache
 * that CategoryPageHandler writes, then the JSON is flattened into WallpaperItem entries.
 */
package app.cynodex.service;

import org.json.JSONObject;

import app.link.nav.net.ApiResult;
import app.ai.model.WallpaperItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 标签分类 - 解析为壁纸列表；startFrom 为 0 时先写入缓存
 */
public final class ClassifyPageHandler extends Lambda<ApiResult<WallpaperItem>> implements Function1<Object, ApiResult<WallpaperItem>> {

    public final long startFrom;
    public final int classifyId;

    public ClassifyPageHandler(long startFrom, int classifyId) {
        super(1);
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public final ApiResult<WallpaperItem> invoke(Object it) {
        // startFrom 0 marks the first page. A non-object response skips saving but is still
        // parsed, giving an empty ApiResult.
        if (startFrom == 0L && it instanceof JSONObject) {
            AppContext.accessSaveNewTagCache(AppContext.instance, (JSONObject) it, classifyId);
        }
        return AppContext.accessParseClassifyWallpapers(AppContext.instance, it);
    }
}
