package com.music.tunerradio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of the "PLAYLIST" extra; a tap makes it the current play list at that song and opens
 * the player.
 */
public class PlayListDetailActivity extends PageActivity {
    private PlayList playList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playList = (PlayList) getIntent().getSerializableExtra("PLAYLIST");
        List<String> rows = new ArrayList<>();
        for (SongList song : playList.songs) {
            rows.add(song.getSong_name());
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        playList.playingIndex = position;
        DataSource.playList = playList;
        startActivity(new Intent(this, BackgroundPlayerActivity.class)
                .putExtra(BasePlayer.EXTRA_TITLE, playList.songs.get(position).getSong_name()));
    }
}
