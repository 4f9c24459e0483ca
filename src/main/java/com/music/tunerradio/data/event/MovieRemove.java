package com.music.tunerradio.data.event;

/**
 * Bus event: the feed section at position was hidden.
 */
public class MovieRemove {

    public int position;

    public MovieRemove(int position) {
        this.position = position;
    }
}
