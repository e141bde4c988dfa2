/*
 * Does the work of a WeChat SDK entry screen for the activity that calls it. onCreate builds the
 * API and hands it the launching intent, and onNewIntent hands each later intent over the same
 * way. The SDK then answers through the given handler, whose onReq and onResp land here. The
 * screen is closed when an intent can't be handled, on a request, and after a response, and a pay
 * response is also passed on to PayManager.
 */
package wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.payment.core.PayManager;

/**
 * Does the work of the WeChat pay result screen: hands the intent to the WeChat SDK and passes the
 * pay result on to PayManager, then closes the screen.
 */
public final class Logger {

    private IWXAPI api;

    public void onCreate(Activity activity, Bundle savedInstanceState, IWXAPIEventHandler handler) {
        // api must be set before handle runs, since handle closes the screen while api is null.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        handle(activity, activity.getIntent(), handler);
    }

    public void onNewIntent(Activity activity, Intent intent, IWXAPIEventHandler handler) {
        // Stored on the activity so later getIntent calls see this intent and not the one that
        // launched the screen.
        activity.setIntent(intent);
        handle(activity, intent, handler);
    }

    public void onReq(Activity activity, BaseReq req, IWXAPIEventHandler handler) {
        activity.finish();
    }

    public void onResp(Activity activity, BaseResp resp, IWXAPIEventHandler handler) {
        // Only pay responses reach PayManager, as success on ERR_OK and as failure with the SDK's
        // error text otherwise; other response types just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayManager.INSTANCE.notifyPaySuccess();
            } else {
                PayManager.INSTANCE.notifyPayFailed(resp.errStr);
            }
        }
        activity.finish();
    }

    private void handle(Activity activity, Intent intent, IWXAPIEventHandler handler) {
        try {
            // An intent the SDK doesn't accept, or one whose handling throws, closes the screen at
            // once.
            if (api == null || !api.handleIntent(intent, handler)) {
                activity.finish();
            }
        } catch (Exception e) {
            activity.finish();
        }
    }
}
