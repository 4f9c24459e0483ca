package com.music.tunerradio.data.bean;

/**
 * The content_strategy answer: the start page of the web view.
 */
public class YoutuebBaseUrlBean {
    public DataBean data;

    public static class DataBean {
        public String ymainpage;
    }
}
