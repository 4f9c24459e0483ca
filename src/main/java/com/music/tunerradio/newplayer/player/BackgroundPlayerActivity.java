package com.music.tunerradio.newplayer.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.util.SPUtil;

/**
 * The music and video player screen; "MUSIC_TYPE" 1 means that what it plays is a video. Without
 * a file or id it plays the current play list's song (DataSource.playList), unless that plays
 * already.
 */
public class BackgroundPlayerActivity extends BasePlayer {
    public static int playingMusicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        playingMusicType = (Integer) SPUtil.getData(this, "MUSIC_TYPE", 0);
        Intent intent = getIntent();
        PlayList list = DataSource.playList;
        if (!intent.hasExtra(EXTRA_PATH) && !intent.hasExtra(EXTRA_YID) && list != null
                && list.playingIndex >= 0 && list.playingIndex < list.songs.size()) {
            SongList song = list.songs.get(list.playingIndex);
            if (!TextUtils.isEmpty(song.youtube_id) && !song.youtube_id.equals(playingId())) {
                intent.putExtra(EXTRA_YID, song.youtube_id).putExtra(EXTRA_TITLE, song.getSong_name());
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isVideo() {
        return playingMusicType == 1;
    }
}
