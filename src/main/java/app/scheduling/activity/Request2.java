package app.scheduling.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.reward.gm.core.model.Request;

/**
 * A reward ad request made for this device: device id, ad unit id, tag, placement, the time it was
 * made (elapsed realtime) and its timeout.
 */
public class Request2 extends Request {
    /**
     * unitId and timeout may be null; time is an elapsed-realtime value, passed to Request
     * unchanged.
     */
    public Request2(@NonNull String deviceId, @Nullable String unitId, @NonNull String tag, @NonNull String placement, long time, @Nullable Long timeout) {
        super(deviceId, unitId, tag, placement, time, timeout);
    }
}
