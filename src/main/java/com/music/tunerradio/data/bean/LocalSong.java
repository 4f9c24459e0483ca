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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }
}
