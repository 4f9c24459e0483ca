package com.music.tunerradio.mvc.apptools.admopub;

/**
 * Banner ads. The ad SDK is a stand-in, so none is loaded or shown.
 */
public class AdBannerTool {
    private static final AdBannerTool instance = new AdBannerTool();

    public static AdBannerTool getInstance() {
        return instance;
    }

    public void initAd() {
    }

    public void destroyAd() {
    }
}
