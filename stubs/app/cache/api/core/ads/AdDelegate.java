// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: its entry (PictureSelector.create(activity).openGallery(type)).
package app.cache.api.core.ads;

import android.app.Activity;

public final class AdDelegate {
    private final Activity activity;

    private AdDelegate(Activity activity) {
        this.activity = activity;
    }

    public static AdDelegate of(Activity activity) {
        return new AdDelegate(activity);
    }

    /** A request for media of the given type: 1 photos, 2 videos, anything else both. */
    public RequestBuilder withId(int mediaType) {
        return new RequestBuilder(activity, mediaType);
    }
}
