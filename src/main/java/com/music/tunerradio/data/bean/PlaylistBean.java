package com.music.tunerradio.data.bean;

/**
 * The regexes that find play lists and their data in YouTube pages (ad_strategy playlist_reg).
 */
public class PlaylistBean {
    public String list_id_reg;
    public String trending_reg;
    public String song_title_ytb;
    public String song_ytb_title;
    public String youtube_mix;
    public String playlist_init_data;
    public String ytmusic_init_data;
}
