package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The self-guide answer: a dialog that asks to get the app's new version (status 1 shows it).
 */
public class SelfGuideBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int status;
        public String title;
        public String desc;
        public String url;

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
