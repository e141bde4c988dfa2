/*
 * Holds one banner read from a JSON object, decides whether it may be shown and opens its link.
 * The JSON constructor fills the fields with optX lookups. isAvailable accepts only operation type
 * 0 or 1 with a non-empty link inside the publish window. show opens the link as an H5 page for
 * type 0 or through deep-link navigation for type 1.
 */
package app.ai.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.image.core.link.DeepLinkHelper;
import app.link.nav.router.DeepLinkNavigation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class BannerItem2 implements Serializable {

    // 活动ID
    public Integer activityId;

    // 文案
    public String title;

    // 图片的URL地址
    public String bannerUrl;

    // 图标
    public String icon;

    // 说明文字
    public String description;

    // 操作动作（0 或 1）
    public int operationType;

    // 操作目标地址
    public String link;

    // 发布开始时间
    public Long publishStart;

    // 发布结束时间
    public Long publishEnd;

    // 宽高比
    public Float ratio = 1f;

    public BannerItem2() {
        this(null);
    }

    public BannerItem2(@Nullable JSONObject json) {
        // optInt and optLong give 0 for a missing key, so with a JSON object activityId,
        // publishStart and publishEnd are set, never null; only a null object leaves them null.
        activityId = json == null ? null : json.optInt("bannerActivityId");
        title = json == null ? null : json.optString("title");
        bannerUrl = json == null ? null : json.optString("bannerUrl");
        icon = json == null ? null : json.optString("icon");
        if (json != null) {
            json.optString("language");
        }
        description = json == null ? null : json.optString("des");
        operationType = json == null ? 0 : json.optInt("operationType");
        link = json == null ? null : json.optString("link");
        if (json != null) {
            json.optString("buttonText");
        }
        publishStart = json == null ? null : json.optLong("publishStart");
        publishEnd = json == null ? null : json.optLong("publishEnd");
        // With no JSON object ratio ends null, replacing the field's initial 1f.
        ratio = json == null ? null : (float) json.optDouble("ratio");
        String colorStr = json == null ? null : json.optString("color");
        if (colorStr != null) {
            Regex regex = new Regex("^#[0-9a-fA-F]{6}$");
            regex.matches(colorStr);
        }
    }

    @Nullable
    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    @Nullable
    public final Integer getActivityId() {
        return this.activityId;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * The checks run in order and the first failing one decides; e.g. operationType 2 fails before
     * the link or the window is looked at.
     */
    public final boolean isAvailable() {
        boolean result = true;
        if (operationType < 0 || operationType > 1) {
            result = false;
        } else if (TextUtils.isEmpty(link)) {
            result = false;
        } else if (!isInPublishWindow()) {
            result = false;
        }
        return result;
    }

    public final void show(@NotNull Context context, @NotNull String from) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(from, "fromSource");
        // Any operationType other than 0 or 1 opens nothing.
        switch (operationType) {
            case 0:
                DeepLinkHelper.Navigator navigator = DeepLinkHelper.instance;
                String desc = description;
                String pageLink = link;
                // A null link is passed on as an empty string.
                if (pageLink == null) {
                    pageLink = "";
                }
                navigator.openH5Page(context, desc, pageLink);
                break;
            case 1:
                DeepLinkNavigation.Helper helper = DeepLinkNavigation.helper;
                String deepLink = link;
                String target = deepLink;
                if (deepLink == null) {
                    target = "";
                }
                helper.launch(target, context, from);
        }
    }

    public final void setActivityId(@Nullable Integer activityId) {
        this.activityId = activityId;
    }

    @Nullable
    public final Float getRatio() {
        return this.ratio;
    }

    // 时间以秒为单位与当前时间比较
    public final boolean isInPublishWindow() {
        // With both bounds set, the window must be non-empty and hold the current time in whole
        // seconds, bounds inclusive. For example, start 100 and end 200 accept any now from 100
        // through 200, and start and end both 0 (missing keys) give false. If either bound is
        // null, the banner counts as always in its window.
        if (publishStart != null && publishEnd != null) {
            Intrinsics.checkNotNull(publishStart);
            long startTime = publishStart;
            Intrinsics.checkNotNull(publishEnd);
            if (startTime >= publishEnd) {
                return false;
            } else {
                Intrinsics.checkNotNull(publishStart);
                long start = publishStart;
                return start <= System.currentTimeMillis() / 1000 && publishEnd >= System.currentTimeMillis() / 1000;
            }

        } else {
            return true;
        }
    }
}
