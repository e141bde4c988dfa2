/*
 * Reads and writes single values in SharedPreferences files opened by name in private mode. Every
 * helper resolves its file through getPreferences, either directly or through getEditor. Every
 * writer commits its one change with apply, which updates memory immediately and writes to disk in
 * the background. getString and the secret helpers take their Context from AppUtils instead of a
 * parameter.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.internal.AppUtils;

/**
 * Helpers to read and write values in named SharedPreferences
 */

public class PrefsStore {

    /**
     * Each call returns a new editor whose changes count only after apply or commit.
     */
    public static SharedPreferences.Editor getEditor(final Context inContext, final String inName) {
        SharedPreferences preferences = getPreferences(inContext,inName);
        return preferences.edit();
    }

    /**
     * The typed helpers take the name before the context, the reverse order of getEditor and
     * getPreferences.
     */
    public static boolean getBoolean(final String inName,
                                     final Context inContext, final String inPrefKey,
                                     final boolean inDefaultValue) {
        SharedPreferences preferences = getPreferences(inContext,inName);
        return (preferences.getBoolean(inPrefKey, inDefaultValue));
    }

    public static void putLong(final String inName,
                               final Context inContext, final String inPrefKey,
                               final long inNewValue) {
        SharedPreferences.Editor editor = getEditor(inContext,inName);
        // Because apply updates memory first, a getLong right after this already sees the new
        // value.
        editor.putLong(inPrefKey, inNewValue).apply();
    }

    public static long getLong(final String inName,
                               final Context inContext, final String inPrefKey,
                               final long inDefaultValue) {
        SharedPreferences preferences = getPreferences(inContext,inName);
        // Returns inDefaultValue when the key is absent; a key stored with another type makes it
        // throw ClassCastException.
        return (preferences.getLong(inPrefKey, inDefaultValue));
    }

    //  Get the private preferences store with the given name
    public static SharedPreferences getPreferences(final Context inContext, final String inPrefsName) {
        return (inContext.getSharedPreferences(inPrefsName, Context.MODE_PRIVATE));
    }

    public static void putInt(final String inName,
                              final Context inContext, final String inPrefKey,
                              final int inNewValue) {
        SharedPreferences.Editor editor = getEditor(inContext,inName);
        editor.putInt(inPrefKey, inNewValue).apply();
    }

    public static void putBoolean(final String inName,
                                  final Context inContext, final String inPrefKey,
                                  final boolean inNewValue) {
        SharedPreferences.Editor editor = getEditor(inContext,inName);
        editor.putBoolean(inPrefKey, inNewValue).apply();
    }

    public static int getInt(final String inName,
                             final Context inContext, final String inPrefKey,
                             final int inDefaultValue) {
        SharedPreferences preferences = getPreferences(inContext,inName);
        return (preferences.getInt(inPrefKey, inDefaultValue));
    }

    // Callers written against an instance reach the static members through this.
    public static final PrefsStore INSTANCE = new PrefsStore();

    /**
     * The secret has its own file and single key, apart from any name passed to the other helpers.
     */
    private static final String SECRET_PREFS = "secret_store";
    private static final String SECRET_KEY = "secret";

    // A string from the app's default preferences.
    public static String getString(final String inPrefKey, final String inDefaultValue) {
        Context context = AppUtils.getContext();
        // The file name is the package name plus _preferences, e.g. package example.app gives
        // example.app_preferences, the default file of PreferenceManager.
        return getPreferences(context, context.getPackageName() + "_preferences")
                .getString(inPrefKey, inDefaultValue);
    }

    // The one secret value the app keeps apart from its other settings.
    public static void saveSecret(final String inNewValue) {
        getEditor(AppUtils.getContext(), SECRET_PREFS).putString(SECRET_KEY, inNewValue).apply();
    }

    public static String loadSecret() {
        // Gives an empty string when nothing has been saved yet.
        return getPreferences(AppUtils.getContext(), SECRET_PREFS).getString(SECRET_KEY, "");
    }

    public static void remove(final String inName,
                              final Context inContext, final String inPrefKey) {
        SharedPreferences.Editor editor = getEditor(inContext,inName);
        // Removing a key that is not there changes nothing.
        editor.remove(inPrefKey).apply();
    }
}
