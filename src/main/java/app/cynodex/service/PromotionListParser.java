/*
 * fetchBannerTypes uses this when the cache is fresh but unreadable. The timestamp is therefore
 * not reset, and the next call within the hour tries the cache file again.
 */
package app.cynodex.service;

import java.util.ArrayList;

import app.ai.model.BannerItem2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Banner 列表回调 - 仅解析，不写缓存
 */
public final class PromotionListParser extends Lambda<ArrayList<BannerItem2>> implements Function1<Object, ArrayList<BannerItem2>> {
    public static final PromotionListParser instance = new PromotionListParser();

    public PromotionListParser() {
        super(1);
    }

    @Override
    public final ArrayList<BannerItem2> invoke(Object it) {
        // Returns null for a non-array response or one in which no entry has a list.
        return AppContext.accessParsePromotionList(AppContext.instance, it);
    }
}
