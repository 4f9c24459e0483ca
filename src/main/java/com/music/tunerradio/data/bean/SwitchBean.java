package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The maininfo_content answer: the feature switches (tab1 download, tab5 web view type,
 * tab7 reward video, tab9 movies) and the reward time.
 */
public class SwitchBean {
    public int status;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public float prize_video_time;
        public TabBean tab1;
        public TabBean tab5;
        public TabBean tab7;
        public TabBean tab9;

        public TabBean getTab1() {
            return tab1;
        }

        public TabBean getTab5() {
            return tab5;
        }

        public TabBean getTab7() {
            return tab7;
        }

        public TabBean getTab9() {
            return tab9;
        }
    }

    /** One switch; tab1 carries its value in a list of entries. */
    public static class TabBean {
        public String resolution;
        public String resolution_tmp;
        public String resolution_tmp_tt;
        public List<TabBean> data;

        public List<TabBean> getData() {
            return data;
        }

        public String getResolution() {
            return resolution;
        }
    }
}
