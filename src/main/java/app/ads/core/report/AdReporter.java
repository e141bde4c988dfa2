package app.ads.core.report;

import android.os.Bundle;

import app.report.model.ReportBase;

/**
 * A report of one step of an ad (its view, request, session): the ad's name, type, id, the time
 * since the load began, its bid price, ad unit id, tag, network label and the optional facts; flush
 * sends it with the event code of its step.
 */
public abstract class AdReporter extends ReportBase {
    public final String name;
    public final String type;
    public final String id;
    public final long elapsed;
    public final Double bidPrice;
    public final String adUnitId;
    public final Boolean fromCache;
    public final String region;
    public final String locale;
    public final String tag;
    public final String code;
    public final Integer label;
    public final Object detail;

    // Each set bit in mask replaces the matching optional argument with null.
    protected AdReporter(int eventCode, String name, String type, String id, long elapsed, Double bidPrice,
            String adUnitId, Boolean fromCache, String region, String locale, String tag, String code,
            Integer label, Object detail, int mask) {
        // Only bits 1 and 6 to 12 are read, so name, id, elapsed, bidPrice and adUnitId are always
        // kept. For example, mask 0x240 nulls fromCache and tag.
        super(eventCode);
        this.name = name;
        this.type = (mask & 2) != 0 ? null : type;
        this.id = id;
        this.elapsed = elapsed;
        this.bidPrice = bidPrice;
        this.adUnitId = adUnitId;
        this.fromCache = (mask & 0x40) != 0 ? null : fromCache;
        this.region = (mask & 0x80) != 0 ? null : region;
        this.locale = (mask & 0x100) != 0 ? null : locale;
        this.tag = (mask & 0x200) != 0 ? null : tag;
        this.code = (mask & 0x400) != 0 ? null : code;
        this.label = (mask & 0x800) != 0 ? null : label;
        this.detail = (mask & 0x1000) != 0 ? null : detail;
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putLong("elapsed", elapsed);
        if (bidPrice != null) {
            bundle.putDouble("bid_price", bidPrice);
        }
        bundle.putString("ad_unit_id", adUnitId);
        if (fromCache != null) {
            bundle.putBoolean("from_cache", fromCache);
        }
        bundle.putString("region", region);
        bundle.putString("locale", locale);
        bundle.putString("tag", tag);
        bundle.putString("code", code);
        if (label != null) {
            bundle.putInt("label", label);
        }
    }
}
