/*
 * Handles a banner-list response from the stale or forced path. It stores the response as the
 * promotion cache, which resets the one-hour timestamp, then parses the same JSON into available
 * BannerItem2 entries.
 */
package app.cynodex.service;

import java.util.ArrayList;

import app.ai.model.BannerItem2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PromotionCacheHandler extends Lambda<ArrayList<BannerItem2>> implements Function1<Object, ArrayList<BannerItem2>> {
    public static final PromotionCacheHandler instance = new PromotionCacheHandler();

    public PromotionCacheHandler() {
        super(1);
    }

    @Override
    public final ArrayList<BannerItem2> invoke(Object it) {
        // Saving comes first. Non-array input is neither saved nor parsed, and the result is null.
        AppContext.accessSavePromotionCacheFile(AppContext.instance, it);
        return AppContext.accessParsePromotionList(AppContext.instance, it);
    }
}
