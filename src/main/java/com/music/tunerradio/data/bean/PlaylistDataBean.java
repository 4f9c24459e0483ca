package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The yt_playlist answer: a parsed YouTube play list.
 */
public class PlaylistDataBean {
    public DataBean data;

    public static class DataBean {
        public String pl_name;
        public List<PlaylistDataBean2> song_list;
    }

    public static class PlaylistDataBean2 {
        public String yid;
        public String ytitle;
    }
}
