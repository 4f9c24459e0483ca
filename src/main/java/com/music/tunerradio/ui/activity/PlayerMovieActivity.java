/*
 * Shows a movie's or a series' detail, episodes and cast as rows, and plays its video. onCreate
 * fetches the detail, and show() fills the info text and rows. For each row it adds a Runnable to
 * taps at the same index, so onRowClick just runs the one at that position. Every play action goes
 * through play(), whose listener takes the first link, runs remember and then opens the video
 * player. remember reads the detail field that show() sets, and play actions only exist after
 * show() has run.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie, or a TV series ("seriesType" 1 or 2), opened by its "id" with its title: its detail and
 * cast (a tap opens the artist); play (a movie) or a tapped episode (a series) plays its link in the
 * video player and goes into the watch history.
 */
public class PlayerMovieActivity extends PageActivity {
    /**
     * Runs in step with the rows: the Runnable at index i is the action for row i, episodes first
     * and then cast.
     */
    private final List<Runnable> taps = new ArrayList<>();
    private Detail detail;
    /**
     * 0 fetches a movie's detail and any other value a series' detail; the value is also stored in
     * the history as videofrom.
     */
    private int seriesType;

    /** The detail of a movie (mdetail) or a series (myf_ttdetail). */
    static class Detail {
        String cover;
        String rate;
        String genre;
        String pubdate;
        String duration;
        String desc;
        List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> casts;
        List<Season> seasons;

        static class Season {
            String name;
            List<Episode> eps;
        }

        static class Episode {
            String ep_id;
            String title;
        }
    }

    /** The play links of a movie or an episode. */
    static class Links {
        Data data;

        static class Data {
            List<Link> links;
        }

        static class Link {
            String url;
        }
    }

    /**
     * Holds the detail answer's top-level "data" object as a Detail.
     */
    static class Answer {
        Detail data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seriesType = getIntent().getIntExtra("seriesType", 0);
        String id = getIntent().getStringExtra("id");
        ApiListener listener = new Fetch() {
            @Override
            public void onSuccess(int code, String body) {
                Answer answer = GsonUtils.jsonToBean(body, Answer.class);
                // An answer without a genre is treated as no result, so show() only runs on a
                // detail that has one.
                if (answer == null || answer.data == null || answer.data.genre == null) {
                    showInfo(getString(R.string.scr_no_result));
                } else {
                    show(answer.data);
                }
            }
        };
        // A movie asks movie_date_detail with the fixed "release5" argument; any series asks
        // myflixer_tv_detail.
        if (seriesType == 0) {
            AppNetApi.movie_date_detail(id, "release5", listener);
        } else {
            AppNetApi.myflixer_tv_detail(id, listener);
        }
    }

    private void show(Detail detail) {
        this.detail = detail;
        // With genre "Drama" and duration "95", the first line reads "Drama · <pubdate> · 95m",
        // and the description follows on the next line, or nothing when it is null.
        showInfo(detail.genre + " · " + detail.pubdate + " · " + detail.duration + "m\n" + (detail.desc == null ? "" : detail.desc));
        List<String> rows = new ArrayList<>();
        // The null check sits in the loop condition, so a detail without seasons adds no episode
        // rows; each episode row is named "season · episode".
        for (int i = 0; detail.seasons != null && i < detail.seasons.size(); i++) {
            for (Detail.Episode episode : detail.seasons.get(i).eps) {
                rows.add(detail.seasons.get(i).name + " · " + episode.title);
                // Each lambda keeps its own episode, so tapping that row asks tv_own_link for that
                // episode's link and plays it under "title · episode".
                taps.add(() -> AppNetApi.tv_own_link(episode.ep_id, play(episode.title)));
            }
        }
        // Cast rows follow the episodes; a tap opens the artist screen with the cast member's id,
        // name and cover.
        for (FeatureMovieBean.DataBeanX.DataBean.Movies20Bean cast : detail.casts) {
            rows.add(cast.getStar_name());
            taps.add(() -> UIHelper.gotMovieArtistActivity(this, cast.getId(), cast.getStar_name(), cast.getCover()));
        }
        showRows(rows);
        // Only a movie gets the Play button; a series plays through its episode rows.
        if (seriesType == 0) {
            setAction(R.string.scr_play, v -> AppNetApi.movie_src_link(getIntent().getStringExtra("id"), play(null)));
        }
    }

    @Override
    protected void onRowClick(int position) {
        taps.get(position).run();
    }

    private ApiListener play(String episode) {
        String title = getIntent().getStringExtra("title");
        // The player title gets " · episode" only for an episode, but remember always stores the
        // plain title, so every episode of a series shares one history entry.
        return play(this, TextUtils.isEmpty(episode) ? title : title + " · " + episode, () -> remember(title));
    }

    /** Plays the first link of the answer in the video player, after played has run. */
    static ApiListener play(PageActivity screen, String title, Runnable played) {
        // Fetch is an inner class of PageActivity, so it is created on the given screen, and a
        // failed request shows the network text on that screen.
        return screen.new Fetch() {
            @Override
            public void onSuccess(int code, String body) {
                Links links = GsonUtils.jsonToBean(body, Links.class);
                if (links == null || links.data == null || links.data.links == null || links.data.links.isEmpty()) {
                    screen.showInfo(screen.getString(R.string.scr_no_result));
                    return;
                }
                // History is written before the player opens, and only when the answer has at
                // least one link.
                played.run();
                UIHelper.play(screen, BackgroundPlayerActivity.class, title, links.data.links.get(0).url);
            }
        };
    }

    /** Puts the movie or series last in the watch history, once. */
    private void remember(String title) {
        MovieHistoryBean bean = new MovieHistoryBean();
        bean.movieId = getIntent().getStringExtra("id");
        bean.title = title;
        bean.postUrl = detail.cover;
        bean.rate = detail.rate;
        bean.videofrom = seriesType;
        // Every existing entry with this movieId is deleted before saving, so watching again moves
        // the title to the end instead of adding a duplicate.
        for (MovieHistoryBean old : LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieHistoryBean.class)
                .whereEquals("movieId", bean.movieId))) {
            LiteOrmHelper.getInstance().delete(old);
        }
        LiteOrmHelper.getInstance().save(bean);
    }
}
