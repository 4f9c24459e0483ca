/*
 * Builds a trailer screen from the "id" and "title" extras. It sets up a grid adapter, a play
 * action that asks the server for the movie's stream link, and a detail request whose answer fills
 * in the description and the cast. The grid gets its cast only when that answer arrives.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.adapter.MTrailerAdapter;
import com.music.tunerradio.ui.fragment.MovieOrTVScreenFragment;

/**
 * A trailer, opened by its "id" with its title: its movie's story and cast (a tap opens the
 * artist); play plays the trailer.
 */
public class MTrailerActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        MTrailerAdapter adapter = new MTrailerAdapter(this, id, title);
        show(MovieOrTVScreenFragment.grid(new RecyclerView(this), adapter, 4, () -> { }));
        // Each tap sends a new link request, and the callback from PlayerMovieActivity.play
        // handles the answer.
        setAction(R.string.scr_play, v -> AppNetApi.movie_src_link(id, PlayerMovieActivity.play(this, title, () -> { })));
        AppNetApi.movie_date_detail(id, "release5", new Fetch() {
            @Override
            public void onSuccess(int code, String body) {
                PlayerMovieActivity.Answer answer = GsonUtils.jsonToBean(body, PlayerMovieActivity.Answer.class);
                // If any level of the answer is missing, the screen shows "no result" and the grid
                // is left as it was.
                if (answer == null || answer.data == null || answer.data.casts == null) {
                    showInfo(getString(R.string.scr_no_result));
                    return;
                }
                showInfo(answer.data.desc);
                adapter.setDatas(answer.data.casts);
                // The adapter is told of the new list so the RecyclerView redraws with the cast.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
