// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.mobileads;

/** Rewarded videos: none is ever loaded. */
public class MoPubRewardedVideos {
    public static boolean hasRewardedVideo(String adUnitId) {
        return false;
    }
}
