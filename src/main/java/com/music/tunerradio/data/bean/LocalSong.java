package com.music.tunerradio.data.bean;

import java.io.Serializable;

/**
 * A song file on the device, as the player's list holds it.
 */
public class LocalSong implements Serializable {
    private String fileName;
    private String absPath;
    private String musicId;
    private int nId;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }
}
