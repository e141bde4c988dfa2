/*
 * Reads ad settings from one property file through AppUtils.getProperty, using one key for type 1
 * and another for any other type.
 */
package app.anim.pulse;

import android.text.TextUtils;

import app.core.internal.AppUtils;

public class SettingsReader {

    public static String[] getPids(int type) {
        String[] pids = null;
        // An empty value gives null, not an empty array; otherwise the ids are split on
        // semicolons.
        String value = AppUtils.getProperty("hulk_b_e_c.prop", type == 1 ? "i_e_e_pid" : "n_e_e_pid", "");

        if (!TextUtils.isEmpty(value)) {
            pids = value.split(";");
        }

        return pids;
    }

    // For type 0, a configured count above 2 is treated as 0
    public static int getKeyCount(int type) {
        String value = AppUtils.getProperty("hulk_b_e_c.prop", type == 1 ? "i_e_i_k" : "n_e_i_k", "0");
        int count = 0;

        try {
            // A value that cannot be parsed leaves the count at 0.
            count = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }

        return type == 0 && count > 2 ? 0 : count;
    }
}
