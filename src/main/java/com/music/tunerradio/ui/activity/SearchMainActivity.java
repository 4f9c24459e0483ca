/*
 * Searches songs by the text in the input box and lists their names; tapping one opens a one-song
 * play list in the detail screen. onCreate shows the input and a Search button, fills the input
 * from DEFAULT_SEARCH_TEXT and searches at once. search() trims the text and skips it when empty,
 * so without a default nothing is requested. Each answer replaces songs, which onRowClick indexes
 * by the tapped row.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Music search, starting with the DEFAULT_SEARCH_TEXT extra: lists the songs that the server's
 * search_song_best finds ({"data":[songs]}); a tap opens the song.
 */
public class SearchMainActivity extends PageActivity {
    public static final String DEFAULT_SEARCH_TEXT = "DEFAULT_SEARCH_TEXT";
    /**
     * Replaced whole by each answer; row positions index it.
     */
    private List<SongList> songs = new ArrayList<>();

    private static class Result {
        List<SongList> data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getString(R.string.scr_search_music));
        edit.setVisibility(View.VISIBLE);
        edit.setText(getIntent().getStringExtra(DEFAULT_SEARCH_TEXT));
        setAction(R.string.search_text, v -> search());
        search();
    }

    private void search() {
        String word = edit.getText().toString().trim();
        // Blank or whitespace-only text sends no request and keeps the current results.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Each search asks for page 1 only.
        AppNetApi.search_song_best(1, word, new Fetch() {
            @Override
            public void onSuccess(int code, String body) {
                Result result = GsonUtils.jsonToBean(body, Result.class);
                // A missing body or data list becomes an empty list, which clears the rows and
                // shows the no-result text.
                songs = result == null || result.data == null ? new ArrayList<>() : result.data;
                List<String> rows = new ArrayList<>();
                for (SongList song : songs) {
                    rows.add(song.getSong_name());
                }
                showRows(rows);
                showInfo(songs.isEmpty() ? getString(R.string.scr_no_result) : null);
            }
        });
    }

    @Override
    protected void onRowClick(int position) {
        // The tapped song becomes a one-song play list named after it, and prepare() runs before
        // the list is handed on.
        PlayList playList = new PlayList(songs.get(position));
        playList.name = songs.get(position).getSong_name();
        playList.prepare();
        UIHelper.gotoDetail(this, playList, 0, 104, 1, null);
    }
}
