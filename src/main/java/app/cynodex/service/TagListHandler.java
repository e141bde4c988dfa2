/*
 * Handles the tag-category response. A JSON object with a non-empty classifyList is stored as the
 * tag-list cache, then the response is parsed into tags, dropping those whose id is in ids.
 */
package app.cynodex.service;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.link.nav.net.ApiResult;
import app.ai.model.Tag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 标签 - 列表
 */
public final class TagListHandler extends Lambda<ApiResult<Tag>> implements Function1<Object, ApiResult<Tag>> {

    /**
     * Ids to leave out, passed in by fetchTagCategories when it builds this handler.
     */
    public final Set<Integer> ids;

    public TagListHandler(Set<Integer> ids) {
        super(1);
        this.ids = ids;
    }

    @Override
    public final ApiResult<Tag> invoke(Object it) {
        if (it instanceof JSONObject) {
            JSONObject json = (JSONObject) it;
            JSONArray list = json.optJSONArray("classifyList");
            // An empty or missing list is not cached, so the timestamp stays old and the next
            // getTagList asks the server again.
            if (list != null && list.length() > 0) {
                AppContext.accessSaveTagListCacheFile(AppContext.instance, json);
            }
        }
        return AppContext.accessParseTagList(AppContext.instance, it, ids);
    }
}
