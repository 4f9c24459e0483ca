package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The ad_strategy answer: ad timing, brand ads, the web view shortcuts and the regexes.
 */
public class AdTimeDateBean {
    public DataBean data;

    public static class DataBean {
        public String initjs;
        public int brand_ad;
        public int xcd_availble;
        public PlaylistBean playlist_reg;
        public int banner_ad_secs;
        public int mreward;
        public List<String> myd;
        public String whale_regular;
        public int inter_screen_ad_secs;
        public HeadLink head_link;
        public String[] android_reg;
    }

    public static class HeadLink {
        public String link_3;
    }
}
