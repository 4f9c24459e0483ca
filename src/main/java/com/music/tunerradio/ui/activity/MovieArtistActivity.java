/*
 * Loads the movies and TV shows that one artist appears in and shows them in a three-column grid.
 * onCreate builds the adapter from the "id" and "title" extras, puts it on screen at once, then
 * asks show_actor_mtvinfo for that id. The Fetch answer fills the adapter with movies followed by
 * TV shows, and a failed request shows the network text.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.FeatureListMovieBean;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.adapter.MovieArtistdapter;
import com.music.tunerradio.ui.fragment.MovieOrTVScreenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist, opened by its "id" with the name as title: the movies and series they play in
 * (show_actor_mtvinfo); a tap opens the title.
 */
public class MovieArtistActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MovieArtistdapter adapter = new MovieArtistdapter(this, getIntent().getStringExtra("id"), getIntent().getStringExtra("title"));
        // The empty end-of-list callback means scrolling to the end loads nothing more, because
        // this single answer is the whole list.
        show(MovieOrTVScreenFragment.grid(new RecyclerView(this), adapter, 3, () -> { }));
        AppNetApi.show_actor_mtvinfo(getIntent().getStringExtra("id"), new Fetch() {
            @Override
            public void onSuccess(int code, String body) {
                FeatureListMovieBean bean = GsonUtils.jsonToBean(body, FeatureListMovieBean.class);
                List<FeatureMovieBean.DataBeanX.DataBean.Movies20Bean> titles = new ArrayList<>();
                // Both lists are read only when movies_info is present; a missing body, data or
                // movie list leaves titles empty, so the screen shows the no-result text.
                if (bean != null && bean.getData() != null && bean.getData().getMovies_info() != null) {
                    // Movies go in first and TV shows after them, so grid positions follow that
                    // order.
                    titles.addAll(bean.getData().getMovies_info());
                    titles.addAll(bean.getData().getTvshow_info());
                }
                adapter.setDatas(titles);
                adapter.notifyDataSetChanged();
                showInfo(titles.isEmpty() ? getString(R.string.scr_no_result) : null);
            }
        });
    }
}
