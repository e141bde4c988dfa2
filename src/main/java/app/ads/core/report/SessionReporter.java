/*
 * Reports that an ad was loaded in this session, passing each field to AdReporter with this
 * class's EVENT_CODE.
 */
package app.ads.core.report;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The report that an ad was loaded in this session.
 */
public final class SessionReporter extends AdReporter {
    public static final int EVENT_CODE = 84029813;

    public SessionReporter(String name, String type, String id, long elapsed, Double bidPrice, String adUnitId,
            Boolean fromCache, String region, String locale, String tag, String code, Integer label,
            Object detail, int mask, DefaultConstructorMarker marker) {
        // AdReporter applies the mask: a set bit such as 0x40 replaces the matching argument (here
        // fromCache) with null; the marker goes unused.
        super(EVENT_CODE, name, type, id, elapsed, bidPrice, adUnitId, fromCache, region, locale, tag, code,
                label, detail, mask);
    }

    public SessionReporter(String name, String type, String id, long elapsed, Double bidPrice, String adUnitId,
            Boolean fromCache, String region, String locale, String tag, String code, Integer label,
            Object detail) {
        // Calls the masked constructor with mask 0 and a null marker, so nothing is nulled.
        this(name, type, id, elapsed, bidPrice, adUnitId, fromCache, region, locale, tag, code, label, detail, 0,
                null);
    }
}
