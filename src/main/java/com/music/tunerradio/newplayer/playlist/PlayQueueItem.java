package com.music.tunerradio.newplayer.playlist;

import java.io.Serializable;

/**
 * One stream of the player's queue: its title and YouTube id.
 */
public class PlayQueueItem implements Serializable {
    private final String title;
    private final String url;

    public PlayQueueItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
