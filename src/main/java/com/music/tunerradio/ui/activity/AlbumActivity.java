package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.data.bean.RecommendListData;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;

import java.util.List;

/**
 * An album or play list, opened by its "id" with its name as title: its description and the songs
 * that the server lists for it (getSongPlayListInfo).
 */
public class AlbumActivity extends PlayListDetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppNetApi.getSongPlayListInfo(getIntent().getStringExtra("id"), new Songs() {
            @Override
            protected List<SongList> songs(String body) {
                RecommendListData album = GsonUtils.jsonToBean(body, RecommendListData.class);
                if (album == null || album.data == null) {
                    return null;
                }
                showInfo(album.data.playlist_desc);
                return album.data.songs_info;
            }
        });
    }
}
