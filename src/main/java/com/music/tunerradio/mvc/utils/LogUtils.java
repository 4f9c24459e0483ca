/*
 * Writes info-level messages to the Android log under the fixed tag or a caller's tag; a null
 * message is logged as the text "null".
 */
package com.music.tunerradio.mvc.utils;

import android.util.Log;

/**
 * Info logging.
 */
public class LogUtils {

    private static final String TAG = "TunerRadio";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
