package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;

/**
 * The movie and TV search: a search box and, for the word searched, SearchMovieDetailFragment.
 */
public class SearchMovieFragment extends Fragment {
    /** How the word was chosen, when not typed; SearchMovieDetailFragment reports it. */
    public static int search_text_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_search_movie, container, false);
        EditText edit = view.findViewById(R.id.i6_word);
        view.findViewById(R.id.i6_search).setOnClickListener(v -> {
            String word = edit.getText().toString().trim();
            if (!TextUtils.isEmpty(word)) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.i6_results, SearchMovieDetailFragment.newInstance(word, 1)).commit();
            }
        });
        return view;
    }
}
