package app.report.model;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The report that an ad loaded: the ad's name, type, id, the time the load took, the ad unit id, its
 * bid price, whether it came from the cache, and optional facts (left null by the ad loaders).
 */
public final class LightReportPayload extends ReportBase {
    // The ad loaders' own code for a load result; the app's server, which knew the codes, is gone.
    public static final int EVENT_CODE = 84024437;

    public final String name;
    public final String type;
    public final String id;
    public final long elapsed;
    public final String adUnitId;
    public final Double bidPrice;
    public final Boolean fromCache;
    public final String region;
    public final String locale;
    public final String tag;
    public final String code;
    public final Integer count;
    public final Object detail;

    // Each set bit in mask (0x80 .. 0x1000) replaces the matching optional argument with null.
    public LightReportPayload(String name, String type, String id, long elapsed, String adUnitId, Double bidPrice,
            Boolean fromCache, String region, String locale, String tag, String code, Integer count, Object detail,
            int mask, DefaultConstructorMarker marker) {
        // Every instance reports under the same load-result code.
        super(EVENT_CODE);
        this.name = name;
        this.type = type;
        this.id = id;
        this.elapsed = elapsed;
        this.adUnitId = adUnitId;
        this.bidPrice = bidPrice;
        this.fromCache = fromCache;
        // The bits map one to one onto region through detail; the arguments before region have no
        // bit and are always kept. For example, mask 0x180 nulls region and locale.
        this.region = (mask & 0x80) != 0 ? null : region;
        this.locale = (mask & 0x100) != 0 ? null : locale;
        this.tag = (mask & 0x200) != 0 ? null : tag;
        this.code = (mask & 0x400) != 0 ? null : code;
        this.count = (mask & 0x800) != 0 ? null : count;
        this.detail = (mask & 0x1000) != 0 ? null : detail;
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putLong("elapsed", elapsed);
        bundle.putString("ad_unit_id", adUnitId);
        // Bundle cannot hold a null double or boolean, so an absent bidPrice or fromCache leaves
        // its key out instead of writing a default.
        if (bidPrice != null) {
            bundle.putDouble("bid_price", bidPrice);
        }
        if (fromCache != null) {
            bundle.putBoolean("from_cache", fromCache);
        }
        // The string fields are written even when null, so their keys are present and map to null.
        bundle.putString("region", region);
        bundle.putString("locale", locale);
        bundle.putString("tag", tag);
        bundle.putString("code", code);
        if (count != null) {
            bundle.putInt("count", count);
        }
    }
}
