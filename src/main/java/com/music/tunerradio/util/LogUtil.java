package com.music.tunerradio.util;

import android.util.Log;

/**
 * Debug logging with a tag.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
