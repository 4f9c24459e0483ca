/*
 * Wraps one private SharedPreferences file. Writes go through SPUtil into an editor that is
 * applied asynchronously. Reads use getAll, so a value comes back with the type it was stored as.
 */
package com.music.tunerradio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small key/value cache kept in the SharedPreferences file "acache".
 */
public class ACache {

    private final SharedPreferences prefs;

    public ACache(Context context) {
        prefs = context.getSharedPreferences("acache", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        SPUtil.put(editor, key, value);
        editor.apply();
    }

    public Object get(String key, Object def) {
        // Looking the key up in getAll avoids a typed getter, so stored Integer, Boolean or String
        // values all work. def is returned only when the key is absent.
        Object value = prefs.getAll().get(key);
        return value != null ? value : def;
    }

    public String getAsString(String key) {
        Object value = prefs.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }
}
