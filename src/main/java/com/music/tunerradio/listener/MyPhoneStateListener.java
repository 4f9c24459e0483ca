/*
 * Only logs call-state changes: idle is logged as "call idle", and every other state as "call
 * active".
 */
package com.music.tunerradio.listener;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.music.tunerradio.util.LogUtil;

/**
 * Follows the phone's call state.
 */
public class MyPhoneStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Ringing and off-hook both count as active here.
        LogUtil.d("MyPhoneStateListener", state == TelephonyManager.CALL_STATE_IDLE ? "call idle" : "call active");
    }
}
