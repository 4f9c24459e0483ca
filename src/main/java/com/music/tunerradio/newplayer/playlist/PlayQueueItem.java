package com.music.tunerradio.newplayer.playlist;

import java.io.Serializable;

/**
 * One stream of the player's queue: its title, YouTube id and uploader (artist).
 */
public class PlayQueueItem implements Serializable {
    private final String title;
    private final String url;
    private final String uploader;

    public PlayQueueItem(String title, String url, String uploader) {
        this.title = title;
        this.url = url;
        this.uploader = uploader;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUploader() {
        return uploader;
    }
}
