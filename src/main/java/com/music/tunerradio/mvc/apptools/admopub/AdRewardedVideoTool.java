package com.music.tunerradio.mvc.apptools.admopub;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.utils.ToastUtil;
import com.music.tunerradio.util.UiUtils;

/**
 * Rewarded videos that remove ads for a while. The ad SDK is a stand-in that never has a video,
 * so nothing is ever watched and no reward is ever given.
 */
public class AdRewardedVideoTool {
    public static boolean isShowAdRewardedVideo;
    private static final AdRewardedVideoTool instance = new AdRewardedVideoTool();

    public static AdRewardedVideoTool getInstance() {
        return instance;
    }

    public void loadAd() {
    }

    /** Tells the user that no video is available. */
    public void showAd() {
        ToastUtil.showShortToast(UiUtils.getString(R.string.w_no_rewarded_video));
    }
}
