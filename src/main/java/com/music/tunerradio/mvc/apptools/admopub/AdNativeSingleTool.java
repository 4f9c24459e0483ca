package com.music.tunerradio.mvc.apptools.admopub;

import android.content.Context;
import android.widget.LinearLayout;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;

/**
 * Native ads for list rows. The ad SDK is a stand-in that loads none, so mNativeAdMiddle stays
 * null and ad rows stay empty.
 */
public class AdNativeSingleTool {
    public static NativeAd mNativeAdMiddle;
    private static final AdNativeSingleTool instance = new AdNativeSingleTool();

    public static AdNativeSingleTool getInstance() {
        return instance;
    }

    public MoPubNative initAd(Context context, String adUnitId) {
        return new MoPubNative();
    }

    /** Asks for an ad; none ever arrives. */
    public void requestAd(MoPubNative loader) {
    }

    /** Fills the container with the ad; there is no ad content, so it is left empty. */
    public void showAD(LinearLayout container, NativeAd ad, AdapterHelper helper) {
        container.removeAllViews();
    }
}
