package com.music.tunerradio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.fragment.MovieOrTVScreenFragment;
import com.music.tunerradio.util.UIHelper;

/**
 * The movie or TV filter screen for the movie tab's page "tab" (page 2 is TV shows, the others movies).
 */
public class MovieOrTvScreenActivity extends PageActivity {

    public static void startMyActivity(Context context, int tabPage) {
        UIHelper.startActivity(context, new Intent(context, MovieOrTvScreenActivity.class).putExtra("tab", tabPage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("tab", 0) == 2 ? 2 : 1;
        showTitle(getString(type == 2 ? R.string.scr_tv : R.string.scr_movies));
        host(MovieOrTVScreenFragment.newInstance(type));
    }
}
