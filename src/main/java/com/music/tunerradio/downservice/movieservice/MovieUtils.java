package com.music.tunerradio.downservice.movieservice;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.data.bean.MovieTrailerBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;

import java.util.ArrayList;

/** The movie download manager; also keeps the movie watch history and the subscribed trailers. */
public class MovieUtils extends DownloadQueue {
    private static final MovieUtils INSTANCE = new MovieUtils();

    private MovieUtils() {
        super(1);
    }

    public static MovieUtils getInstance() {
        return INSTANCE;
    }

    /** The watched movies (videofrom 0), oldest first. */
    public ArrayList getHistoryData() {
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieHistoryBean.class).whereEquals("videofrom", 0));
    }

    /** Subscribes to the trailer, or drops the subscription when it is already saved. */
    public void saveTrailerData(MovieTrailerBean trailer) {
        ArrayList<MovieTrailerBean> saved = savedTrailers(trailer.movieId);
        if (saved.isEmpty()) {
            LiteOrmHelper.getInstance().save(trailer);
        }
        for (MovieTrailerBean old : saved) {
            LiteOrmHelper.getInstance().delete(old);
        }
    }

    public boolean isSaveTrailerBean(String movieId) {
        return !savedTrailers(movieId).isEmpty();
    }

    private ArrayList<MovieTrailerBean> savedTrailers(String movieId) {
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieTrailerBean.class).whereEquals("movieId", movieId));
    }
}
