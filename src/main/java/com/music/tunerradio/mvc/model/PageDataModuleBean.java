/*
 * Holds one home-section item. The public fields carry the server's values and are read through
 * getters. The private download fields are filled by the app through setters.
 */
package com.music.tunerradio.mvc.model;

/**
 * An item of a home section (song, video, album or link), with its local download state.
 */
public class PageDataModuleBean {
    public String yid;
    public String img;
    public String new_img;
    public String new_conf_name;
    public String new_conf_desc;
    public int new_conf_type;
    public String new_conf_value;
    public String new_conf_artist;
    /**
     * These four fields stay zero until a setter runs, and nothing in this class resets them.
     */
    private int downStatus;
    private int downType;
    /**
     * totalSize and progress are long rather than int, so values above 2,147,483,647 fit.
     */
    private long totalSize;
    private long progress;

    public String getNew_conf_name() {
        return new_conf_name;
    }

    public String getNew_conf_desc() {
        return new_conf_desc;
    }

    public int getNew_conf_type() {
        return new_conf_type;
    }

    public String getNew_conf_value() {
        return new_conf_value;
    }

    public String getNew_conf_artist() {
        return new_conf_artist;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
