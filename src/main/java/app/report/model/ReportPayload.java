package app.report.model;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The report that an ad failed to load: the ad's name, type, id, the time the attempt took, the
 * error's kind and message, the ad's label, and optional facts (left null by the ad loaders).
 */
public final class ReportPayload extends ReportBase {
    // The ad loaders' own code for a load failure; the app's server, which knew the codes, is gone.
    public static final int EVENT_CODE = 84024693;

    public final String name;
    public final String type;
    public final String id;
    public final long elapsed;
    public final String errorKind;
    public final String errorMessage;
    public final Boolean flag;
    public final String label;
    public final String region;
    public final String locale;
    public final String tag;
    public final String code;
    public final Integer count;
    public final Object detail;

    // Each set bit in mask (0x40, 0x100 .. 0x2000) replaces the matching optional argument with null.
    public ReportPayload(String name, String type, String id, long elapsed, String errorKind, String errorMessage,
            Boolean flag, String label, String region, String locale, String tag, String code, Integer count,
            Object detail, int mask, DefaultConstructorMarker marker) {
        // Every instance reports under the same load-failure code.
        super(EVENT_CODE);
        this.name = name;
        this.type = type;
        this.id = id;
        this.elapsed = elapsed;
        this.errorKind = errorKind;
        this.errorMessage = errorMessage;
        // The bits map one to one: 0x40 flag, 0x80 label, then region through detail up to 0x2000.
        // For example, mask 0x3000 nulls count and detail. The arguments before flag are always
        // kept.
        this.flag = (mask & 0x40) != 0 ? null : flag;
        this.label = (mask & 0x80) != 0 ? null : label;
        this.region = (mask & 0x100) != 0 ? null : region;
        this.locale = (mask & 0x200) != 0 ? null : locale;
        this.tag = (mask & 0x400) != 0 ? null : tag;
        this.code = (mask & 0x800) != 0 ? null : code;
        this.count = (mask & 0x1000) != 0 ? null : count;
        this.detail = (mask & 0x2000) != 0 ? null : detail;
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putLong("elapsed", elapsed);
        bundle.putString("error_kind", errorKind);
        bundle.putString("error_message", errorMessage);
        // A null flag or count leaves its key out, since Bundle has no nullable boolean or int.
        if (flag != null) {
            bundle.putBoolean("flag", flag);
        }
        // The string fields are always written, so a null value still leaves its key present.
        bundle.putString("label", label);
        bundle.putString("region", region);
        bundle.putString("locale", locale);
        bundle.putString("tag", tag);
        bundle.putString("code", code);
        if (count != null) {
            bundle.putInt("count", count);
        }
    }
}
