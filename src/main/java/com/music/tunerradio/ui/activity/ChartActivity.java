package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;

import java.util.List;

/**
 * The charts: the songs that the server ranks first (getRecommandInfo, {"data":[songs]}), in its
 * order; a tap plays them from that song.
 */
public class ChartActivity extends PlayListDetailActivity {

    private static class Ranked {
        List<SongList> data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppNetApi.getRecommandInfo(1, 50, new Songs() {
            @Override
            protected List<SongList> songs(String body) {
                Ranked ranked = GsonUtils.jsonToBean(body, Ranked.class);
                return ranked == null ? null : ranked.data;
            }
        });
    }
}
