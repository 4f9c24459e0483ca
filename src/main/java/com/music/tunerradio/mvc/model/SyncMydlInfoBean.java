package com.music.tunerradio.mvc.model;

/**
 * A downloaded song as it is synced to the user's cloud record.
 */
public class SyncMydlInfoBean {
    public String yid;
    public String title;
}
