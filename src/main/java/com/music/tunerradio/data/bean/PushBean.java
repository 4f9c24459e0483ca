/*
 * The class has setters but no getters, so readers use the public fields. Each extra of a push is
 * copied into its field by its own setter. Every field is a String, null until set, except type.
 */
package com.music.tunerradio.data.bean;

/**
 * A push message, built from the extras it arrived with.
 */
public class PushBean {
    public String flag;
    public String pid;
    public String sid;
    public String songname;
    /**
     * type is an int, so an unset type reads as 0 and cannot be told apart from a pushed 0.
     */
    public int type;
    /**
     * push_type is a separate String from the int type. Neither one is derived from the other.
     */
    public String push_type;
    public String word;
    public String url;
    public String mid;
    public String mname;
    public String TTid;
    public String TTeps;
    public String TTname;
    public String jobid;
    public String text;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public void setTTeps(String TTeps) {
        this.TTeps = TTeps;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setText(String text) {
        this.text = text;
    }
}
