// Stand-in for the maker's shared-preferences library (lib.data.query; not served by any registry): reads the app's preference files of this process.
package lib.data.query;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ContentQuery {
    private ContentQuery() {
    }

    private static SharedPreferences prefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /** The strings stored under the key, or null when there are none. */
    public static List<String> getStringList(Context context, String prefName, String key) {
        Set<String> values = prefs(context, prefName).getStringSet(key, null);
        return values == null ? null : new ArrayList<>(values);
    }

    public static long getLong(Context context, String prefName, String key, long defValue) {
        return prefs(context, prefName).getLong(key, defValue);
    }
}
