package com.music.tunerradio.mvc.apptools.adBrand;

import android.app.Activity;

import com.music.tunerradio.data.bean.PlaylistBean;
import com.music.tunerradio.data.bean.SwitchBean;

import java.util.List;

/**
 * Holds the ad and feature settings that the server hands out: the movie tab switch and the ad
 * strategy's values. The brand-ad SDK is a stand-in, so no brand ad is ever shown and its switches
 * are not kept.
 */
public class AdBrandTool {
    private static final AdBrandTool instance = new AdBrandTool();
    public int xcd_availble;
    public PlaylistBean playlist_reg;
    public int banner_ad_secs;
    public int mreward;
    public List<String> myd;
    private boolean movieOpenOrOn;

    public static AdBrandTool getInstance() {
        return instance;
    }

    public void initAd(Activity activity) {
    }

    public void setIsShow(boolean isShow) {
    }

    public void setMovieOpenOrOn(boolean movieOpenOrOn) {
        this.movieOpenOrOn = movieOpenOrOn;
    }

    public boolean getMovieOpenOrOn() {
        return movieOpenOrOn;
    }

    public void setIncentive_video(boolean incentiveVideo) {
    }

    public void setWhale_regular(String whaleRegular) {
    }

    public void setTab9(SwitchBean.TabBean tab9) {
    }
}
