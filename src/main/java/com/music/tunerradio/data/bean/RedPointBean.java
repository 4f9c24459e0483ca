package com.music.tunerradio.data.bean;

/**
 * RxBus event: whether the "me" tab has something new to show.
 */
public class RedPointBean {
    private final boolean hasPoint;

    public RedPointBean(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }
}
