/*
 * Typed get and set wrappers over one private preferences file, whose keys are separate from those
 * of SPUtil's file. Each call fetches the file again through prefs, and each setter writes one key
 * with apply, so later reads see the value at once while the disk write finishes in the
 * background.
 */
package com.music.tunerradio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed preferences in the file "shared_prefs".
 */
public class SharedPreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
    }

    /**
     * def comes back only when the key is absent; a key stored under another type makes the typed
     * getter throw ClassCastException.
     */
    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
