/*
 * Runs five startup initializers in a fixed order on one context. No step passes a result to the
 * next.
 */
package app.base.feature.init.startup;

import android.content.Context;

public class BackgroundExecutor {

    public static void init(Context context) {
        FragmentCropBinding.charset.init(context);
        AdCallback.init(context);
        AppState.context(context);
        BitmapUtils.instance.init(context);
        BadgeModel.instance.init(context);
    }
}
