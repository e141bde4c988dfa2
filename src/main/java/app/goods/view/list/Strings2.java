package app.goods.view.list;

import android.content.Context;

import app.goods.store.prefs.PrefsStore;

import common.text.util.Preconditions2;

import app.camera.wallpaper.LookupHelper;

public final class Strings2 {
    public static final String PREF_KEY_NAME = LookupHelper.decode("");
    public static final String PREF_KEY_TYPE = LookupHelper.decode("");
    public static final Strings2 INSTANCE=new Strings2();

    public void applyStyle(final Context context, final String tag) {
        int applyCount = PrefsStore.requestCode(PREF_KEY_NAME, context, Preconditions2.format(PREF_KEY_TYPE, tag), 2);
        PrefsStore.shouldReport(PREF_KEY_NAME, context, Preconditions2.format(PREF_KEY_TYPE, tag), --applyCount);
    }

    public boolean isStyleEnabled(final Context context, final String tag) {
        final int applyCount = PrefsStore.requestCode(PREF_KEY_NAME, context, Preconditions2.format(PREF_KEY_TYPE, tag), 2);

        return applyCount > 0;
    }
}
