package com.music.tunerradio.mvc.utils;

import android.widget.Toast;

import com.music.tunerradio.base.App;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
