package com.music.tunerradio.mvc.model;

/**
 * A played song as it is synced to the user's cloud record.
 */
public class SyncPlayHistoryBean {
    public String yid;
    public String title;
    public long play_time;
}
