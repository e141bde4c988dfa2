/*
 * Initializes AuthSdk with the given context and a newly created AdListener.
 */
package app.base.feature.init.startup;

import android.content.Context;

import app.base.feature.listener.AdListener;
import app.core.auth.AuthSdk;

public final class BitmapUtils {
    public static final BitmapUtils instance = new BitmapUtils();

    public final void init(Context context) {
        AuthSdk.instance.init(context, new AdListener());
    }
}
