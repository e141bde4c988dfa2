package app.bundle2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ads.presenter.AppContext;

/**
 * The report that a native ad is requested again after it was dismissed: the ad's placement, title,
 * the time of the request and whether it is a preload.
 */
public final class RequestBundler extends EventPayload {

    public RequestBundler(int code) {
        super(code);
    }

    public void configure(@Nullable AppContext ad, @Nullable AppContext.Record record, long timestamp, boolean preload) {
        // An extras bundle that already exists is reused, so earlier keys survive unless they are
        // overwritten here.
        if (extras == null) {
            extras = new Bundle();
        }
        // A null ad or record only leaves its key out, while timestamp and preload are always put.
        if (ad != null) {
            extras.putString("placement_id", ad.getPlacementId());
        }
        if (record != null) {
            extras.putString("title", record.title);
        }
        extras.putLong("timestamp", timestamp);
        extras.putBoolean("preload", preload);
    }
}
