/*
 * Logs each broadcast it receives at debug level, with the action and the network name from
 * NetWorkUtils; nothing else changes.
 */
package com.music.tunerradio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.music.tunerradio.util.LogUtil;
import com.music.tunerradio.util.NetWorkUtils;

/**
 * Logs the network state whenever one of its broadcasts arrives.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("NetWorkReceiver", intent.getAction() + ": network " + NetWorkUtils.getVpnAndNetworkName());
    }
}
