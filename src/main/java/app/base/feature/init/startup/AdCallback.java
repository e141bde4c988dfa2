/*
 * Sets up the shared hooks of the image loader and the two HTTP clients, NetworkRequester and
 * ApiClient. The image loader gets a resolver that hands each URL to VipManager. Both HTTP clients
 * get the same common-parameter source from RequestParams and a cookie signer that passes
 * parameters through VipManager.transformParams.
 */
package app.base.feature.init.startup;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import vip.sdk.account.VipManager;
import app.base.feature.listener.AdListener;
import app.calendar.RequestParams;
import app.image.core.ImageLoader;
import app.image.core.UrlResolver;
import app.link.nav.net.ApiClient;
import app.link.nav.net.NetworkRequester;

public class AdCallback {

    public static void init(Context context) {

        // Any exception from the image-loader builder is swallowed, so a failure there still lets
        // the network hooks below be installed.
        try {
            ImageLoader.Builder builder = ImageLoader.init(context);
            builder.setLoader(new UrlResolver() {
                @Override
                public String resolve(Context context, String url) {
                    // Uses the context handed to resolve, not the one passed to init.
                    return VipManager.instance.buildRequestBody(context, url);
                }
            });
            builder.setConfig(new AdListener());
            builder.check();
        } catch (Exception ignored) {
        }

        NetworkRequester.setBaseInfoProvider(RequestParams::putCommonParams);
        // The lambda captures the init context, so every signed request uses that same context.
        NetworkRequester.setCookieSigner(param -> VipManager.instance.transformParams(context, param));

        // A fresh JSONObject is built on each call. If putCommonParams throws, the stack trace is
        // printed and the partly filled object is still returned.
        ApiClient.setBaseInfoProvider(()->{
                    JSONObject param = new JSONObject();
                    try {
                        RequestParams.putCommonParams(param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return param;
                }
        );

        ApiClient.setCookieSigner(param -> VipManager.instance.transformParams(context, param));

    }
}
