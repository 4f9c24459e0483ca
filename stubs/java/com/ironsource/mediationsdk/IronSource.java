// Stand-in for the ironSource ads SDK, which is not served here: plain, it shows no ads.
package com.ironsource.mediationsdk;

import android.app.Activity;

/** SDK entry point; starting it for some ad units does nothing. */
public class IronSource {
    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    /** The kinds of ad the app asks for. */
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL
    }
}
