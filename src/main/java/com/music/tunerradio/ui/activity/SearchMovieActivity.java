/*
 * Hosts SearchMovieFragment under the search title in place of the base page's list; the fragment
 * does the searching and listing.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.fragment.SearchMovieFragment;

/**
 * Movie and TV search, showing SearchMovieFragment.
 */
public class SearchMovieActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getString(R.string.search_text));
        host(new SearchMovieFragment());
    }
}
