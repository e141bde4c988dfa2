/*
 * Sets up a WeChat-based login API when the app starts. init stores the caller's Context in a
 * shared static field, then calls registerWechat. registerWechat sets the WeChat app id, builds
 * the API from that context, gives it the static config and error listener, and starts it. The
 * error listener shows a toast for certain negative codes and opens WechatLoginActivity with
 * "error_token" for the listed 400xx codes. getContext reads the same static field, so init must
 * run first.
 */
package app.core.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import syleVel.WechatLoginActivity;

import app.install.dialog.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import app.core.internal.AppUtils;
import app.link.nav.camera.LinkHandler;
import sdk.login.base.config.AppContext;
import sdk.login.base.wx.Facing;
import sdk.login.base.wx.api.WxApi;
import app.login.session.ErrorReporter;
import app.login.session.LoginConfig;
import app.login.session.MarkerBase;
import app.login.session.ResultListener;

@SuppressLint("StaticFieldLeak")
public final class AuthSdk {

    /**
     * Only init assigns this. registerWechat and getContext both read it, so they depend on init
     * having run.
     */
    public static Context appContext;

    public static final AuthSdk instance = new AuthSdk();

    public static final ErrorReporter errorListener = new ErrorReporter() {
        @Override
        public void report(Context context, int errCode, String msg) {
            Context context2 = context;
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Codes not listed here fall through the switch, and nothing happens.
            switch (errCode) {
                case -4116:
                    ToastUtils.showToastAsync(context2, msg);
                    break;
                case -4115:
                case -4114:
                case -4113:
                    ToastUtils.showToastAsync(context2, msg);
                    break;
                // Token errors send the user back to the login screen
                case 40005:
                case 40012:
                case 40602:
                case 40603:
                    WechatLoginActivity.instance.startActivity(context2, "error_token", null);
                    break;
            }
        }
    };

    /**
     * Holds the settings that registerWechat passes to api.init.
     */
    public static final LoginConfig config = new LoginConfig() {
        @Override
        public String getScope() {
            return null;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public String getHost() {
            return "https://account.example/v2/";
        }

        @Override
        public String getChannelId() {
            // If AppUtils.getChannelId throws, the stack trace is printed and null is returned, so
            // the error does not propagate.
            try {
                return AppUtils.getChannelId();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int[] getLevels() {
            return new int[]{8, 15, 9, 11};
        }

        @Override
        public int getTimeout() {
            return 1;
        }

        @Override
        public String getVersion() {
            // Any exception here becomes a null version. getRegion below reads the same client id
            // without a catch.
            try {
                return AppUtils.getClientId();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getAppId() {
            return "YOUR_APP_ID";
        }

        @Override
        public Bundle getExtras() {
            return new Bundle();
        }

        @Override
        public String getRegion() {
            String clientId = AppUtils.getClientId();
            // Throws NullPointerException if getClientId returns null.
            Intrinsics.checkNotNullExpressionValue(clientId, "getClientId()");
            return clientId;
        }
    };

    public final Context getContext() {
        Context context = appContext;
        // Throws if init has not yet stored a context.
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final void registerWechat() {
        AppContext.setAppId(appContext, "YOUR_WECHAT_APP_ID");
        // Exceptions from creating, configuring or starting the API are caught and dropped, so
        // init returns normally either way.
        try {
            WxApi api = Facing.create(appContext);
            api.init(config);
            api.setErrorListener(errorListener);
            api.setLogEnabled(true);
            // Result callbacks are accepted and ignored.
            api.setResultListener((i, bundle) -> {});
            api.setMarker(new MarkerBase() {
            });
            api.start();
        } catch (Exception ignored) {
        }
    }

    public final void init(Context context, LinkHandler watcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(watcher, "watcher");
        // This must be assigned before registerWechat, which passes appContext to
        // AppContext.setAppId and Facing.create.
        appContext = context;
        registerWechat();
    }
}
