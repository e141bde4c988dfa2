/*
 * Handles WeChat SDK callbacks for login and sharing. On creation it builds and registers an
 * IWXAPI, then hands the launching intent to it. Results that arrive later through onNewIntent or
 * onActivityResult go to the SDK the same way. The SDK calls back into onResp, which turns an
 * authorization response into a broadcast limited to this app's package and carrying the auth
 * code. The activity finishes after each response and each new intent, so it stays open only while
 * a callback is handled.
 */
package app.share.wechat.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享页面
 */
public class WxEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (api != null) {
            api.handleIntent(data, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (api != null) {
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        handleLaunchIntent();
    }

    public final void handleLaunchIntent() {
        try {
            // A null api leaves the activity open; it finishes only when the SDK reports that the
            // intent was not one it could handle.
            if (api == null ? false : !api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Any errCode other than ERR_OK sends an empty code, so receivers see a failed
            // authorization as an empty string rather than null.
            String code = baseResp.errCode == BaseResp.ErrCode.ERR_OK
                    ? ((SendAuth.Resp) baseResp).code
                    : "";
            Intent intent = new Intent();
            intent.setAction("org.njord.account.action.SEND_AUTH_CODE");
            intent.setPackage(getPackageName());
            intent.putExtra("code", code);
            sendBroadcast(intent);
        }
        finish();
    }


}
