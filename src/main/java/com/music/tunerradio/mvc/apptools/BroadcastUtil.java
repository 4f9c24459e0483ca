package com.music.tunerradio.mvc.apptools;

import android.content.Context;
import android.content.Intent;

import com.music.tunerradio.base.App;

/**
 * Sends an action as a broadcast that only this app receives.
 */
public class BroadcastUtil {

    public static void send(String action) {
        Context context = App.getContext();
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
