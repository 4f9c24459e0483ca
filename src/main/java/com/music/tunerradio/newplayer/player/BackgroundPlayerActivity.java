package com.music.tunerradio.newplayer.player;

import android.os.Bundle;

import com.music.tunerradio.util.SPUtil;

/** The music and video player screen; "MUSIC_TYPE" 1 means that what it plays is a video. */
public class BackgroundPlayerActivity extends BasePlayer {
    public static int isPlayingMusicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isPlayingMusicType = (Integer) SPUtil.getData(this, "MUSIC_TYPE", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isVideo() {
        return isPlayingMusicType == 1;
    }
}
