package com.music.tunerradio.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap (within half a second of the last one) from a new one.
 */
public class DoubleClickUtil {

    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = now >= lastClickTime && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return repeat;
    }
}
