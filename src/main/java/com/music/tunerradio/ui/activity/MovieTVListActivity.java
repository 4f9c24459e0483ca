/*
 * Pages through a list of movies, TV shows or artists in a three-column grid, PAGE_SIZE items per
 * request. onCreate picks the adapter by itemType and gives load to the grid as its end-of-list
 * callback, then calls load once for the first page. load picks show_star_list,
 * movie_show_tvshow_list or movie_show_movie_list from the adapter and videoType. The loading and
 * ended flags make a call do nothing while a request is out or after the last page. A failure
 * clears loading and shows a retry button that calls load again.
 */
package com.music.tunerradio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureListMovieBean;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.adapter.MovieArtistListItemdapter;
import com.music.tunerradio.ui.adapter.MovieMixItemVadapter;
import com.music.tunerradio.ui.fragment.MovieOrTVScreenFragment;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The full list of a movie, TV or artist section ("itemType" 5), a page at a time as its end
 * shows. The titles of a listed list ("itemType" 2) or of a banner's list open as titles; TV lists
 * answer tvshow_info.
 */
public class MovieTVListActivity extends PageActivity {
    /**
     * These values are compared with the videoType extra in load and passed to the mix adapter to
     * say whether it holds movies or TV shows.
     */
    public static final String VIDEO_MOVIE = "mtype";
    public static final String VIDEO_TV = "ttype";
    private static final int PAGE_SIZE = 9;
    /**
     * Every page received is appended here, and the whole list is handed to the adapter again
     * after each page.
     */
    private final List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> items = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private String id;
    private String videoType;
    private String itemType;
    /**
     * Counts the pages received so far; it goes up only on a successful answer, so after a failure
     * a retry asks for the same page again.
     */
    private int page;
    private boolean loading;
    private boolean ended;

    public static void startMyActivity(Context context, String listId, String title, String videoType, String itemType) {
        UIHelper.startActivity(context, new Intent(context, MovieTVListActivity.class).putExtra("id", listId)
                .putExtra("title", title).putExtra("videoType", videoType).putExtra("itemType", itemType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        videoType = getIntent().getStringExtra("videoType");
        itemType = getIntent().getStringExtra("itemType");
        // The adapter chosen here also decides which endpoint load calls and which setDatas form
        // onSuccess uses.
        adapter = "5".equals(itemType) ? new MovieArtistListItemdapter(this) : new MovieMixItemVadapter(this);
        show(MovieOrTVScreenFragment.grid(new RecyclerView(this), adapter, 3, this::load));
        load();
    }

    private void load() {
        if (loading || ended) {
            return;
        }
        loading = true;
        // Hides a retry button left over from an earlier failure while this request is out.
        action.setVisibility(View.GONE);
        ApiListener listener = new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                loading = false;
                FeatureListMovieBean bean = GsonUtils.jsonToBean(body, FeatureListMovieBean.class);
                FeatureListMovieBean.DataBean data = bean == null ? null : bean.getData();
                // Uses the first non-null list of stars_info, tvshow_info and movies_info; an
                // answer with none of them is handled as a failure.
                List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> found = data == null ? null
                        : data.getStars_info() != null ? data.getStars_info()
                        : data.getTvshow_info() != null ? data.getTvshow_info() : data.getMovies_info();
                if (found == null) {
                    onFailed(code, body);
                    return;
                }
                page++;
                items.addAll(found);
                // With PAGE_SIZE 9 and a total of 20, pages of 9, 9 and 2 arrive; the short third
                // page ends the list. With a total of 18, the second full page brings items to 18
                // and ends it without a further request.
                ended = found.size() < PAGE_SIZE || items.size() >= data.getTotal();
                if (adapter instanceof MovieArtistListItemdapter) {
                    ((MovieArtistListItemdapter) adapter).setDatas(items, videoType, itemType, id);
                } else {
                    ((MovieMixItemVadapter) adapter).setDatas(items, getIntent().getStringExtra("title"), id,
                            data.getTvshow_info() != null ? VIDEO_TV : VIDEO_MOVIE, itemType == null || "2".equals(itemType) ? "1" : itemType, "");
                }
                adapter.notifyDataSetChanged();
                showInfo(items.isEmpty() ? getString(R.string.scr_no_result) : null);
            }

            @Override
            public void onFailed(int code, String msg) {
                loading = false;
                showInfo(getString(R.string.bad_network));
                setAction(R.string.retry, v -> load());
            }
        };
        // page + 1 asks for the page after the ones already loaded, so the first request asks for
        // page 1.
        if (adapter instanceof MovieArtistListItemdapter) {
            AppNetApi.show_star_list(id, page + 1, PAGE_SIZE, listener);
        } else if (VIDEO_TV.equals(videoType)) {
            AppNetApi.movie_show_tvshow_list(id, page + 1, PAGE_SIZE, listener);
        } else {
            AppNetApi.movie_show_movie_list(id, page + 1, PAGE_SIZE, listener);
        }
    }
}
