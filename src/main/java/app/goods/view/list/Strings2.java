package app.goods.view.list;

import android.content.Context;

import app.prefs2.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

import app.camera.wallpaper.LookupHelper;

public final class Strings2 {
    public static final String PREF_KEY_NAME = LookupHelper.lookup("");
    public static final String PREF_KEY_TYPE = LookupHelper.lookup("");
    public static final Strings2 INSTANCE=new Strings2();

    public void applyStyle(final Context context, final String tag) {
        int applyCount = PrefsStore.getInt(PREF_KEY_NAME, context, Intrinsics.stringPlus(PREF_KEY_TYPE, tag), 2);
        PrefsStore.putInt(PREF_KEY_NAME, context, Intrinsics.stringPlus(PREF_KEY_TYPE, tag), --applyCount);
    }

    public boolean isStyleEnabled(final Context context, final String tag) {
        final int applyCount = PrefsStore.getInt(PREF_KEY_NAME, context, Intrinsics.stringPlus(PREF_KEY_TYPE, tag), 2);

        return applyCount > 0;
    }
}
