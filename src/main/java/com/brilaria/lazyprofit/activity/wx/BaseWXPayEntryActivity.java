/*
 * Receives WeChat Open SDK callbacks as an Activity and forwards each lifecycle call and each
 * request or response to the one wxPayDelegate. Every forward passes this twice, once as the
 * Activity and once as the IWXAPIEventHandler. onCreate and onNewIntent call super first; onReq
 * and onResp reject a null argument before forwarding.
 */
package com.brilaria.lazyprofit.activity.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import strings.ByteStringHelper;

import kotlin.jvm.internal.Intrinsics;

import wxpay.Logger;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created with the activity, so it exists before onCreate forwards to it.
     */
    public final Logger wxPayDelegate = new Logger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxPayDelegate.onCreate(this, savedInstanceState, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity gets later intents here instead of through onCreate, so these are
        // forwarded too.
        wxPayDelegate.onNewIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Intrinsics.checkNotNull(req, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        wxPayDelegate.onReq(this, req, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Intrinsics.checkNotNull(resp, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        wxPayDelegate.onResp(this, resp, this);
    }
}
