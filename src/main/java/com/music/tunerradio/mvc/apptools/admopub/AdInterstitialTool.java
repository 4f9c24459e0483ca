package com.music.tunerradio.mvc.apptools.admopub;

import android.app.Activity;
import android.content.Context;

/**
 * Full-screen ads between screens. The ad SDK is a stand-in, so none is loaded or shown.
 */
public class AdInterstitialTool {
    public static boolean temporary_control;
    private static final AdInterstitialTool instance = new AdInterstitialTool();

    public static AdInterstitialTool getInstance() {
        return instance;
    }

    /** Whether the wait since the last full-screen ad is over; with none ever shown, it always is. */
    public static boolean isShowAdTime(Context context) {
        return true;
    }

    public void initAd(Activity activity) {
    }

    public void destroyAd() {
    }
}
