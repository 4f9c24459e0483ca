package com.music.tunerradio.data.bean;

/**
 * A trailer the user subscribed to.
 */
public class MovieTrailerBean {
    public int videofrom;
    public String movieId;
    public String postUrl;
    public String title;
}
