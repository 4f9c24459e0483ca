package com.music.tunerradio.data.bean;

import java.io.Serializable;

/**
 * One downloaded (or downloading) song or video, a row of the local database.
 * youtubeId is the video id plus a three-character suffix; downStatus 8 means finished. url is
 * the file on the server, queue the download manager that fetches it (DownloadQueue).
 */
public class DownVideoBean implements Serializable {
    public int id;
    public String youtubeId;
    public String fileName;
    public String address;
    public boolean isAudio;
    public int downStatus;
    public String url;
    public int queue;

    public int getId() {
        return id;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAddress() {
        return address;
    }

    public int getDownStatus() {
        return downStatus;
    }
}
