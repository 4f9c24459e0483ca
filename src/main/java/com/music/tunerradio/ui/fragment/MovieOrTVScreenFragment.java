package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;

/**
 * Browsing movies (type 1) or TV shows (type 2) by filter (plain form: the kind it browses).
 */
public class MovieOrTVScreenFragment extends Fragment {

    public static MovieOrTVScreenFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MovieOrTVScreenFragment fragment = new MovieOrTVScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_list, container, false);
        int type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        ((TextView) view.findViewById(R.id.scr_info)).setText(type == 2 ? R.string.scr_tv : R.string.scr_movies);
        return view;
    }
}
