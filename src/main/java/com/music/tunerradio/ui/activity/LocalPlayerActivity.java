package com.music.tunerradio.ui.activity;

import com.music.tunerradio.newplayer.player.BasePlayer;

/**
 * The player of audio files on the device: plays the EXTRA_PATH file, or shows what plays.
 */
public class LocalPlayerActivity extends BasePlayer {
    @Override
    protected boolean isVideo() {
        return false;
    }
}
