package com.music.tunerradio.util;

import android.util.Log;

/**
 * Error logging with a tag.
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
