package com.music.tunerradio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.shapps.mintubeapp.utils.RxBus;

/**
 * Hears "com.music.tunerradio.REDPOINT" and asks the screens to refresh their red dots.
 */
public class RedPointReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxBus.getInstance().post("RX_RED_POINT");
    }
}
