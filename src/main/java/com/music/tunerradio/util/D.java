/*
 * Debug log under the tag "D"; a null message prints as "null".
 */
package com.music.tunerradio.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class D {

    public static void log(String msg) {
        Log.d("D", String.valueOf(msg));
    }
}
