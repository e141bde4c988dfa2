/*
 * Composite effect that builds five child layers in onInit and registers them as photos, so each
 * draw runs FacingAnalytics, FacingAppContext, FacingPhoto, FacingBadgeModel and then the core
 * Analytics layer, each reading the texture the previous one produced. The getters return null
 * until onInit has run.
 */
package app.overlay.engine.effect.sine;

import android.content.res.Resources;

import app.overlay.engine.effect.core.BadgeModel;

public class Facing extends BadgeModel {
    public FacingAppContext appContext;
    public FacingAnalytics analytics;
    public app.overlay.engine.effect.core.Analytics analyticsLayer;
    public FacingPhoto photo;
    public FacingBadgeModel badgeModel;


    public Facing(Resources resources) {
        super(resources);
    }

    public FacingAnalytics getAnalytics() {
        return analytics;
    }

    public FacingAppContext getAppContext() {
        return appContext;
    }

    public FacingBadgeModel getBadgeModel() {
        return badgeModel;
    }

    public app.overlay.engine.effect.core.Analytics getAnalyticsLayer() {
        return analyticsLayer;
    }

    @Override
    public void onInit() {
        super.onInit();
        analytics = new FacingAnalytics(resources);
        appContext = new FacingAppContext(resources);
        photo = new FacingPhoto(resources);
        analyticsLayer = new app.overlay.engine.effect.core.Analytics(resources);
        badgeModel = new FacingBadgeModel(resources);
        addPhoto(analytics);
        addPhoto(appContext);
        addPhoto(photo);
        addPhoto(badgeModel);
        // The core Analytics layer is registered last, so its output is what reaches the base
        // draw.
        addPhoto(analyticsLayer);
    }


    public FacingPhoto getPhoto() {
        return photo;
    }

}
