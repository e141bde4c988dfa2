package app.goods.dialog;

import android.content.Context;

import app.prefs2.PrefsStore;

/**
 * Store of the start time of each trial goods' one-hour trial window, kept in local prefs.
 */
public final class StatusItem {

    /**
     * The instance holds no state; it only groups the prefs calls.
     */
    public static final StatusItem store = new StatusItem();

    private static final String PREFS = "vip_goods_trial";

    private StatusItem() {
    }

    /** The stored trial start time of the goods, or 0 when none is stored. */
    public long getTrialTime(Context context, String goodsId) {
        // String.valueOf turns a null id into the key "null", so every null id shares one slot.
        return PrefsStore.getLong(PREFS, context, String.valueOf(goodsId), 0L);
    }

    public void setTrialTime(Context context, String goodsId, long time) {
        PrefsStore.putLong(PREFS, context, String.valueOf(goodsId), time);
    }
}
