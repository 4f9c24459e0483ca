package com.music.tunerradio.data.event;

/**
 * Bus event: mCount new notices arrived.
 */
public class NoticeEvent {

    public int mCount;

    public NoticeEvent(int count) {
        this.mCount = count;
    }
}
