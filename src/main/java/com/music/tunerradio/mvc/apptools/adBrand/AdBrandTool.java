package com.music.tunerradio.mvc.apptools.adBrand;

import android.app.Activity;

import com.music.tunerradio.data.bean.PlaylistBean;
import com.music.tunerradio.data.bean.SwitchBean;

import java.util.List;

/**
 * Holds the ad and feature settings that the server hands out: the brand-ad and incentive-video
 * switches, the movie tab switch and the ad strategy's values. The brand-ad SDK is a stand-in, so
 * no brand ad is ever shown.
 */
public class AdBrandTool {
    private static final AdBrandTool instance = new AdBrandTool();
    public int xcd_availble;
    public PlaylistBean playlist_reg;
    public int banner_ad_secs;
    public int mreward;
    public List<String> myd;
    private boolean isShow;
    private boolean movieOpenOrOn;
    private boolean incentiveVideo;
    private String whaleRegular;
    private SwitchBean.TabBean tab9;

    public static AdBrandTool getInstance() {
        return instance;
    }

    public void initAd(Activity activity) {
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setMovieOpenOrOn(boolean movieOpenOrOn) {
        this.movieOpenOrOn = movieOpenOrOn;
    }

    public boolean getMovieOpenOrOn() {
        return movieOpenOrOn;
    }

    public void setIncentive_video(boolean incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }

    public void setWhale_regular(String whaleRegular) {
        this.whaleRegular = whaleRegular;
    }

    public void setTab9(SwitchBean.TabBean tab9) {
        this.tab9 = tab9;
    }
}
