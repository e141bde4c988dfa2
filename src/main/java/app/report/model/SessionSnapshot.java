package app.report.model;

import android.os.Bundle;

import core.text.codec.StringDecoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.sync.core.session.detail.Facing;
import app.sync.core.session.ids.IdProvider;
import ranges.tracking.RangeTracker;

public final class SessionSnapshot extends ReportBase {
	public final String name;
	public final String description;
	public final String address;
	public final long timestamp;
	public final Double score;
	public final String label;
	public final Boolean enabled;
	public final String region;
	public final String locale;
	public final String category;
	public final String code;
	public final Integer count;
	public final Facing detail;

	// Each set bit in mask replaces the matching optional argument with null.
	public SessionSnapshot(
			String name,
			String description,
			String address,
			long timestamp,
			Double score,
			String label,
			Boolean enabled,
			String region,
			String locale,
			String category,
			String code,
			Integer count,
			Facing detail,
			int mask,
			DefaultConstructorMarker marker) {
		this(name, (mask & 2) != 0 ? null : description, address, timestamp, score, label,
				(mask & 0x40) != 0 ? null : enabled, (mask & 0x80) != 0 ? null : region,
				(mask & 0x100) != 0 ? null : locale, (mask & 0x200) != 0 ? null : category,
				(mask & 0x400) != 0 ? null : code, (mask & 0x800) != 0 ? null : count,
				(mask & 0x1000) != 0 ? null : detail);
	}

	public SessionSnapshot(
			String name,
			String description,
			String address,
			long timestamp,
			Double score,
			String label,
			Boolean enabled,
			String region,
			String locale,
			String category,
			String code,
			Integer count,
			Facing detail) {
		super(84029813);
		this.name = name;
		this.description = description;
		this.address = address;
		this.timestamp = timestamp;
		this.score = score;
		this.label = label;
		this.enabled = enabled;
		this.region = region;
		this.locale = locale;
		this.category = category;
		this.code = code;
		this.count = count;
		this.detail = detail;
	}

	@Override public void writeToBundle(Bundle bundle) {
		bundle.putString(StringDecoder.decode(""), name);
		bundle.putString(StringDecoder.decode(""), address);
		bundle.putString(StringDecoder.decode(""), description);
		bundle.putLong(StringDecoder.decode(""), timestamp);
		bundle.putString(StringDecoder.decode(""), label);
		bundle.putString(StringDecoder.decode(""), category);
		bundle.putString(StringDecoder.decode(""), code);
		bundle.putString(StringDecoder.decode(""), count == null ? null : count.toString());
		if (enabled != null) {
			bundle.putString(StringDecoder.decode(""),
					StringDecoder.decode(enabled.booleanValue() ? "" : ""));
		}
		bundle.putString(StringDecoder.decode(""), IdProvider.getPrimaryId());
		bundle.putString(StringDecoder.decode(""), IdProvider.getSecondaryId());
		if (score != null) {
			bundle.putDouble(StringDecoder.decode(""), score);
		}
		bundle.putString(StringDecoder.decode(""), region);
		bundle.putString(StringDecoder.decode(""), locale);
		bundle.putInt(StringDecoder.decode(""), RangeTracker.getInstance().getActiveCount());
		if (score != null) {
			bundle.putDouble(StringDecoder.decode(""), score);
		}
		if (detail != null) {
			bundle.putInt(StringDecoder.decode(""), detail.getValue());
		}
	}
}
