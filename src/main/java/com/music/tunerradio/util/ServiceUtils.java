/*
 * Checks whether a service runs by scanning the running services that ActivityManager reports and
 * comparing each one's class name with the given full name.
 */
package com.music.tunerradio.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Service state.
 */
public class ServiceUtils {

    /** Whether this app's service with that class name is running. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry rather than a capped count.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
