/*
 * Opens the private ai_share_pref preferences that hold the cache timestamps. AppContext wraps the
 * shared instance in a lazy value, so this runs once.
 */
package app.cynodex.service;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.internal.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * SharedPreferences 提供者
 */
public final class PrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PrefsProvider instance = new PrefsProvider();

    public PrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return AppUtils.getContext().getSharedPreferences("ai_share_pref", Context.MODE_PRIVATE);
    }
}
