package com.music.tunerradio.downservice.movieservice;

import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;

import java.util.ArrayList;

/** The TV-series download manager; also keeps the series watch history. */
public class MovieTVSeriesUtils extends DownloadQueue {
    private static final MovieTVSeriesUtils INSTANCE = new MovieTVSeriesUtils();

    private MovieTVSeriesUtils() {
        super(2);
    }

    public static MovieTVSeriesUtils getInstance() {
        return INSTANCE;
    }

    /** The watched series: history rows whose videofrom is not 0, oldest first. */
    public ArrayList getHistoryData() {
        ArrayList<MovieHistoryBean> series = new ArrayList<>();
        for (MovieHistoryBean bean : LiteOrmHelper.getInstance().query(MovieHistoryBean.class)) {
            if (bean.videofrom != 0) {
                series.add(bean);
            }
        }
        return series;
    }
}
