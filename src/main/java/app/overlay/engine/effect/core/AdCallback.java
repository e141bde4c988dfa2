/*
 * Composite effect whose onInit builds an AppContext and an Analytics layer and registers them as
 * child photos, so the BadgeModel chain creates, sizes and runs them in that order.
 */
package app.overlay.engine.effect.core;

import android.content.res.Resources;

public class AdCallback extends BadgeModel {
    public Analytics analytics;
    public AppContext appContext;

    public AdCallback(Resources resources) {
        super(resources);
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    @Override
    public void onInit() {
        super.onInit();
        appContext = new AppContext(resources);
        analytics = new Analytics(resources);
        addPhoto(appContext);
        addPhoto(analytics);
    }


}
