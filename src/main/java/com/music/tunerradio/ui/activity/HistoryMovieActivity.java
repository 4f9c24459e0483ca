/*
 * Loads the movie or series history from the matching utility, reverses it, and shows one title
 * per row. Any type other than 0 takes the series source and the series player. The list is kept
 * so a tapped row finds its bean.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.downservice.movieservice.MovieTVSeriesUtils;
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.util.BeanConverter;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The watched movies ("type" 0) or TV series (1), newest first; a tap opens one again.
 */
public class HistoryMovieActivity extends PageActivity {
    private List<MovieHistoryBean> history;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        List<MovieHistoryBean> data = type == 0 ? MovieUtils.getInstance().getHistoryData()
                : MovieTVSeriesUtils.getInstance().getHistoryData();
        // The return value is not used, so the rows and taps both follow the order of data after
        // this call.
        BeanConverter.invertOrderList(data);
        // history is the same list as the rows, so row i is history.get(i).
        history = data;
        List<String> rows = new ArrayList<>();
        for (MovieHistoryBean bean : data) {
            rows.add(bean.title);
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        MovieHistoryBean bean = history.get(position);
        // Movies and series open through different UIHelper starters; each gets the stored id and
        // title.
        if (type == 0) {
            UIHelper.gotoPlayerMovieActivity(this, bean.movieId, bean.title, 1, 5, "", "");
        } else {
            UIHelper.gotoPlayerMovieTVSeriesActivity(this, bean.movieId, "", "", 5, bean.videofrom, bean.title, 4, "", "");
        }
    }
}
