package app.report.model;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.internal.AppUtils;
import app.bundle2.CounterPrefs;
import app.bundle2.CounterRule;
import app.bundle2.KeyValue;
import ranges.tracking.RangeTracker;
import app.sync.core.session.ids.IdProvider;
import app.sync.core.session.detail.Facing;

/**
 * 事件上报参数，在 {@link #writeToBundle(Bundle)} 中写入 Bundle。
 */
public final class EventParams extends ReportBase {
    public final String primaryValue;
    public final String secondaryValue;

    public final String source;

    public final long timestamp;

    public final Double amount;

    public final String category;

    public final Boolean flag;
    public final String tag;
    public final String label;

    public final String detail;
    public final String extra;
    public final Integer count;
    public final Facing sessionInfo;

    /**
     * 事件上报参数构造器（含全部字段）。
     *
     * @param primaryValue   事件状态
     * @param secondaryValue 事件名称
     * @param source         来源
     * @param timestamp      事件时间
     * @param amount         数值
     * @param category       事件类别
     * @param flag           标记
     * @param tag            附加标签
     * @param label          标签
     * @param detail         细节
     * @param extra          附加值
     * @param count          序号
     * @param sessionInfo    会话信息
     */
    public EventParams(
            String primaryValue,
            String secondaryValue,
            String source,
            long timestamp,
            Double amount,
            String category,
            Boolean flag,
            String tag,
            String label,
            String detail,
            String extra,
            Integer count,
            Facing sessionInfo
    )
    {
        super(84029557);
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.source = source;
        this.timestamp = timestamp;
        this.amount = amount;
        this.category = category;
        this.flag = flag;
        this.tag = tag;
        this.label = label;

        this.detail = detail;
        this.extra = extra;
        this.count = count;
        this.sessionInfo = sessionInfo;
    }

    // mask 中置位的可选参数以 null 代替传入值
    public EventParams(
            String primaryValue,
            String secondaryValue,
            String source,
            long timestamp,
            Double amount,
            String category,
            Boolean flag,
            String tag,
            String label,
            String detail,
            String extra,
            Integer count,
            Facing sessionInfo,
            int mask,
            DefaultConstructorMarker marker
    )
    {
        this(primaryValue, (mask & 2) != 0 ? null : secondaryValue, source, timestamp, amount, category,
                (mask & 0x40) != 0 ? null : flag, (mask & 0x80) != 0 ? null : tag,
                (mask & 0x100) != 0 ? null : label, (mask & 0x200) != 0 ? null : detail,
                (mask & 0x400) != 0 ? null : extra, (mask & 0x800) != 0 ? null : count,
                (mask & 0x1000) != 0 ? null : sessionInfo
        );
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void writeToBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, LookupHelper.lookup(""));
        bundle.putString(LookupHelper.lookup(""), primaryValue);
        bundle.putString(LookupHelper.lookup(""), source);
        bundle.putString(LookupHelper.lookup(""), secondaryValue);
        bundle.putLong(LookupHelper.lookup(""), timestamp);
        bundle.putString(LookupHelper.lookup(""), category);
        bundle.putString(LookupHelper.lookup(""), detail);
        bundle.putString(LookupHelper.lookup(""), extra);
        bundle.putString(
                LookupHelper.lookup(""), count == null ? null : count.toString()
        );

        if (flag != null) {
            bundle.putString(
                    LookupHelper.lookup(""), LookupHelper.lookup(flag ?
                            "" :
                            ""
                    )
            );
        }

        String deviceId = IdProvider.getPrimaryId();
        bundle.putString(LookupHelper.lookup(""), deviceId);

        String deviceName = IdProvider.getSecondaryId();
        bundle.putString(LookupHelper.lookup(""), deviceName);

        if (amount != null) {
            bundle.putDouble(LookupHelper.lookup(""), amount);
            bundle.putDouble(LookupHelper.lookup(""), amount);

            // amount 的整数部分交给 CounterPrefs 计数
            int count = amount.intValue();
            int dailyCount = CounterPrefs.incrementDailyCount(
                    AppUtils.getContext(), count
            );
            int totalCount = CounterPrefs.incrementTotalCount(
                    AppUtils.getContext(), count
            );
            bundle.putInt(LookupHelper.lookup(""), dailyCount);
            bundle.putInt(LookupHelper.lookup(""), totalCount);

            // 通过规则评估器获取计数值
            KeyValue keyValue = new KeyValue(
                    Strings.nullToEmpty(source), count
            );
            Optional<Integer> dailyResult = CounterRule.createDailyRule()
                    .evaluate(keyValue);
            Intrinsics.checkNotNullExpressionValue(dailyResult, LookupHelper.lookup(""));
            if (dailyResult.isPresent()) {
                Integer dailyValue = dailyResult.get();
                Intrinsics.checkNotNullExpressionValue(dailyValue, LookupHelper.lookup(""));
                int dailyEvaluated = dailyValue;
                bundle.putInt(LookupHelper.lookup(""), dailyEvaluated);
            }
            Optional<Integer> totalResult = CounterRule.createTotalRule()
                    .evaluate(keyValue);
            Intrinsics.checkNotNullExpressionValue(totalResult, LookupHelper.lookup(""));
            if (totalResult.isPresent()) {
                Integer totalValue = totalResult.get();
                Intrinsics.checkNotNullExpressionValue(totalValue, LookupHelper.lookup(""));
                int totalEvaluated = totalValue;
                bundle.putInt(LookupHelper.lookup(""), totalEvaluated);
            }

            // Range tracking
            if (source != null) {
                RangeTracker.getInstance().track(source, amount);
            }
        }

        bundle.putString(LookupHelper.lookup(""), tag);
        bundle.putString(LookupHelper.lookup(""), label);

        // ranges data
        RangeTracker tracker = RangeTracker.getInstance();
        bundle.putInt(LookupHelper.lookup(""), tracker.getActiveCount());

        if (sessionInfo != null) {
            int sessionCount = sessionInfo.getValue();
            bundle.putInt(LookupHelper.lookup(""), sessionCount);
        }
    }
}
