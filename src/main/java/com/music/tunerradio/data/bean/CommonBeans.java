package com.music.tunerradio.data.bean;

/**
 * A plain status answer of the server.
 */
public class CommonBeans {
    public int status;
    public String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
