package com.music.tunerradio.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.music.tunerradio.base.App;

/**
 * The application context and its resources.
 */
public class UiUtils {

    public static Context getContext() {
        return App.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    /** The text as given, for callers that resolved the resource already. */
    public static String getString(String text) {
        return text;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }
}
