package app.attribution.internal;

import android.content.Context;

/**
 * Supplies the Attribution that the shared initialize path needs for a given Context.
 */
public interface AttributionSource {

    /**
     * 指定されたContextから{@link Attribution}を取得します。
     *
     * @param context {@link Context}
     * @return {@link Attribution}
     */
    Attribution getAttribution(Context context);
}
