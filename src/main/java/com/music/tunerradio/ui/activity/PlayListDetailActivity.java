package com.music.tunerradio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of the "PLAYLIST" extra (or of a list that a subclass fetches); a tap makes it the
 * current play list at that song and opens the player.
 */
public class PlayListDetailActivity extends PageActivity {
    private PlayList playList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayList given = (PlayList) getIntent().getSerializableExtra("PLAYLIST");
        if (given != null) {
            showPlayList(given);
        }
    }

    protected void showPlayList(PlayList playList) {
        this.playList = playList;
        List<String> rows = new ArrayList<>();
        for (SongList song : playList.songs) {
            rows.add(song.getSong_name() == null ? "" : song.getSong_name());
        }
        showRows(rows);
    }

    /** A fetch of songs: they show as the list named by the "title" extra, a failure as the network text. */
    protected abstract class Songs implements ApiListener {
        /** The songs of the answer, or null. */
        protected abstract List<SongList> songs(String body);

        @Override
        public void onSuccess(int code, String body) {
            PlayList list = new PlayList();
            list.name = getIntent().getStringExtra("title");
            List<SongList> songs = songs(body);
            if (songs != null) {
                list.songs = songs;
            }
            showPlayList(list);
        }

        @Override
        public void onFailed(int code, String msg) {
            showInfo(getString(R.string.bad_network));
        }
    }

    @Override
    protected void onRowClick(int position) {
        playList.playingIndex = position;
        DataSource.playList = playList;
        startActivity(new Intent(this, BackgroundPlayerActivity.class)
                .putExtra(BasePlayer.EXTRA_TITLE, playList.songs.get(position).getSong_name()));
    }
}
