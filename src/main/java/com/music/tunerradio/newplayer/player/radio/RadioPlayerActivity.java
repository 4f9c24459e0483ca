package com.music.tunerradio.newplayer.player.radio;

import com.music.tunerradio.newplayer.player.BasePlayer;

/** The radio player screen: plays the station's stream URL given as BasePlayer.EXTRA_PATH. */
public class RadioPlayerActivity extends BasePlayer {

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected boolean isRadio() {
        return true;
    }
}
