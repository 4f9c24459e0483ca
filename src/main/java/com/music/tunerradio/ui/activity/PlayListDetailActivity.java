package com.music.tunerradio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;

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
    protected abstract class Songs extends Fetch {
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
    }

    @Override
    protected void onRowClick(int position) {
        play(this, playList, position);
    }

    /** Makes list the play list, at index, and opens the player on that song. */
    public static void play(Context context, PlayList list, int index) {
        list.playingIndex = index;
        DataSource.playList = list;
        context.startActivity(new Intent(context, BackgroundPlayerActivity.class));
    }
}
