/*
 * Handles messages on the given looper by starting goods loads through the shared
 * VipPurchaseManager. Messages are keyed by arg1: 1000 runs one load whose first argument follows
 * arg2, and 2000 polls AppHolder.getCurrentVipFunction every 500 ms, raising the manager's
 * retryCount each time, until it reads 0 or 1 or the count passes 5, then loads with second
 * argument 1.
 */
package app.goods.view.list.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import base.config.state.AppHolder;

public final class PollHandler extends Handler {
    public final VipPurchaseManager manager;

    public PollHandler(VipPurchaseManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dispatch reads arg1 and arg2, not msg.what; any arg1 other than 1000 or 2000 is ignored.
        switch (msg.arg1) {
            case 1000:
                switch (msg.arg2) {
                    case 1:
                        VipPurchaseManager.loadGoods$default(this.manager, true, 0, null);
                        return;
                    case 2:
                        VipPurchaseManager.loadGoods$default(this.manager, false, 0, null);
                        return;
                    default:
                        return;
                }
            case 2000:
                // The cap is checked before the increment, so starting from 0 the seventh 2000
                // message finds 6 and loads without reading the function again.
                if (this.manager.retryCount > 5) {
                    VipPurchaseManager.loadGoods$default(this.manager, false, 1, null);
                    return;
                }
                VipPurchaseManager.access$setRetryCount(this.manager, this.manager.retryCount + 1);
                int currentVipFunction = AppHolder.getCurrentVipFunction();
                // Any other value re-posts a 2000 message to this same handler 500 ms later.
                if (!(currentVipFunction == 0 || currentVipFunction == 1)) {
                    Message msg2 = Message.obtain();
                    msg2.arg1 = 2000;
                    sendMessageDelayed(msg2, 500);
                    return;
                }
                VipPurchaseManager.loadGoods$default(this.manager, false, 1, null);
                return;
            default:
                return;
        }
    }
}
