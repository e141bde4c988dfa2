package app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Finds the id of the ad shown in a container: the first tag of the container or of a view inside it
 * that is a text starting with the ad-id prefix, without the prefix.
 */
public final class ActivityHelper {
    public static final String AD_ID_PREFIX = "ad_id:";

    private ActivityHelper() {
    }

    @Nullable
    public static String findAdId(@Nullable View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag();
        // Only text tags count. The container's own tag is checked before any child's.
        if (tag instanceof CharSequence) {
            String text = tag.toString();
            if (text.startsWith(AD_ID_PREFIX)) {
                // Example: the tag "ad_id:42" gives "42".
                return text.substring(AD_ID_PREFIX.length());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth-first in child order. The first match wins and the remaining children
            // aren't searched.
            for (int i = 0; i < group.getChildCount(); i++) {
                String id = findAdId(group.getChildAt(i));
                if (id != null) {
                    return id;
                }
            }
        }
        return null;
    }
}
