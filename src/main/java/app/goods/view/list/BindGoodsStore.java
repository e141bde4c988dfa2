/*
 * Keeps the ids of bought goods as a string set in a private SharedPreferences file, behind one
 * shared instance.
 */
package app.goods.view.list;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the goods bought that other goods are bound to.
 */
public final class BindGoodsStore {
    public static final BindGoodsStore INSTANCE = new BindGoodsStore();

    private static final String PREFS = "vip_bind_goods";
    private static final String KEY = "bought";

    private BindGoodsStore() {
    }

    public void save(Context context, String goodsId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The set returned by getStringSet is copied and a new set is written, since the returned
        // set must not be modified; adding an id already present changes nothing.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
        ids.add(goodsId);
        prefs.edit().putStringSet(KEY, ids).apply();
    }

    public boolean contains(Context context, String goodsId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Gives false when nothing was ever saved, because the empty default set is used.
        return prefs.getStringSet(KEY, new HashSet<String>()).contains(goodsId);
    }
}
