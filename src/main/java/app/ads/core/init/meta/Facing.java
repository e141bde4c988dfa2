package app.ads.core.init.meta;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app's name as the ad SDKs are told it: the label of the application.
 */
public final class Facing {
    private Facing() {
    }

    @NonNull
    public static String getAppName(Context context) {
        // A null context, or an application without a label, gives an empty name.
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
