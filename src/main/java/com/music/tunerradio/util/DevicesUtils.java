package com.music.tunerradio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts that the server requests carry, and the screen width.
 */
public class DevicesUtils {

    /** Whole days since the first start. */
    public static long getInstallLenServer() {
        long installed = (long) SPUtil.getData(UiUtils.getContext(), "FIRST_INSTALL_TIME", 0L);
        return installed == 0L ? 0L : (System.currentTimeMillis() / 1000 - installed) / 86400;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The zone's offset from UTC now, in hours. */
    public static int getTimeZoneValue() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    /** "pad" on a large screen, else "phone". */
    public static String deviceMode(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
    }

    public static boolean hasSimCard() {
        TelephonyManager tm = (TelephonyManager) UiUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm == null ? TelephonyManager.SIM_STATE_ABSENT : tm.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /** The system locale as Locale.toString() gives it, e.g. "en_US" or "zh_CN_#Hans". */
    public static String getSystemDescLanguage() {
        return Locale.getDefault().toString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
