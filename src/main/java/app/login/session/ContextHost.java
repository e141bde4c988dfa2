/*
 * Wraps a plain Context as a HostContext; the activity-launch and permission methods accept their
 * arguments and do nothing, so only getContext has an effect.
 */
package app.login.session;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ContextHost implements HostContext {
    public Context context;

    public ContextHost(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {
    }

    public void startActivityForResult(Intent intent, int requestCode) {
    }

    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
    }
}
