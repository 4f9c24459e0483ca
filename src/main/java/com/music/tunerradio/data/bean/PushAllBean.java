package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * What is synced with the push registration id: the current play list.
 */
public class PushAllBean {
    public List<SongList> playlist;
}
