/*
 * Every accessor opens the same private file by name and reads or writes one key. Writes use
 * apply(), which updates the in-memory values at once and saves to disk in the background, so a
 * read right after a set sees the new value.
 */
package com.valvirex.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's one preferences file.
 */
public class SharedPreferenceHelper {
    private static final String PREF_FILE = "valvirex_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * defValue is returned when the key is absent; a key stored with another type makes getInt
     * throw ClassCastException.
     */
    public static int getSharedPreferenceInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getSharedPreferenceString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setSharedPreferenceString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }
}
