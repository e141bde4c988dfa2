package app.net.identity;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The User-Agent the app's requests carry: the system's agent followed by the app's package and
 * version.
 */
public final class ClientIdentity {

    private ClientIdentity() {
    }

    /**
     * Example: agent "A", package "com.example.app", version "1.2" gives "A com.example.app/1.2".
     * If the package lookup fails, only the system agent is returned, possibly empty.
     */
    public static String describe(Context context) {
        String agent = System.getProperty("http.agent");
        StringBuilder builder = new StringBuilder(agent == null ? "" : agent);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The space is added only when a system agent exists.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(context.getPackageName()).append('/').append(info.versionName);
        } catch (Exception ignored) {
        }
        return builder.toString();
    }
}
