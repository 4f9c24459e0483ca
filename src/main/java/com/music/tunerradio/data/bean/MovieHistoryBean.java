package com.music.tunerradio.data.bean;

/**
 * A movie or episode the user watched; videofrom 0 is a movie, else the series type.
 */
public class MovieHistoryBean {
    public String movieId;
    public String title;
    public String postUrl;
    public String rate;
    public int videofrom;

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }
}
