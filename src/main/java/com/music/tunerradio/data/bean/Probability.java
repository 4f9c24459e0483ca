/*
 * Each DataBean holds one whole-number percentage. A probability the answer leaves out reads as 0,
 * because the field is a primitive int.
 */
package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * The lock-screen show probability (percent).
 */
public class Probability {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int probability;

        public int getProbability() {
            return probability;
        }
    }
}
