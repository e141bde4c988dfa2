/*
 * Builds, once at class initialisation, a fixed list of four share targets that getItems returns.
 * Each target pairs a drawable and a label resolved from string resources with a package name and
 * an optional activity name. The first two share one package but name different activities, while
 * the last two leave the package empty.
 */
package app.install.dialog;

import app.picture.share.ShareTarget;
import app.core.internal.AppUtils;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ShareConfig {
    public static final ShareConfig INSTANCE;

    public static final List<ShareTarget> items;

    public final List<ShareTarget> getItems() {
        return items;
    }

    static {
        // Labels are resolved here through the application context, which must already be
        // available when this class is first loaded, and they stay fixed afterwards.
        ShareConfig config = new ShareConfig();
        INSTANCE = config;
        // The last two targets go through the default-arguments constructor (mask 8).
        List<ShareTarget> targets = CollectionsKt.listOf(new ShareTarget[]{new ShareTarget(2131231564,
                AppUtils.getContext().getString(2131887024), "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI"), new ShareTarget(2131231556,
                AppUtils.getContext().getString(2131887025), "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
                new ShareTarget(2131231560, AppUtils.getContext()
                .getString(2131887022), "", null, 8, null),
                new ShareTarget(2131231557, AppUtils.getContext()
                .getString(2131887020), "", null, 8,
                null)});
        items = targets;
    }
}
