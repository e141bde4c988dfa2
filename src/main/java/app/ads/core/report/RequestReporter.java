/*
 * Reports that an ad was requested: both constructors hand every field to AdReporter under this
 * class's EVENT_CODE.
 */
package app.ads.core.report;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The report that an ad was requested.
 */
public final class RequestReporter extends AdReporter {
    public static final int EVENT_CODE = 84020853;

    public RequestReporter(String name, String type, String id, long elapsed, Double bidPrice, String adUnitId,
            Boolean fromCache, String region, String locale, String tag, String code, Integer label,
            Object detail, int mask, DefaultConstructorMarker marker) {
        // The mask goes on unchanged, so AdReporter nulls each optional argument whose bit is set;
        // the marker is not read.
        super(EVENT_CODE, name, type, id, elapsed, bidPrice, adUnitId, fromCache, region, locale, tag, code,
                label, detail, mask);
    }

    public RequestReporter(String name, String type, String id, long elapsed, Double bidPrice, String adUnitId,
            Boolean fromCache, String region, String locale, String tag, String code, Integer label,
            Object detail) {
        // A mask of 0 sets no bit, so every optional argument is kept as given.
        this(name, type, id, elapsed, bidPrice, adUnitId, fromCache, region, locale, tag, code, label, detail, 0,
                null);
    }
}
