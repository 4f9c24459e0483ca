package com.music.tunerradio.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of a tabbed pager: each fragment with its tab title, in the same order.
 */
public class SearchTabAdapter extends MainPageAdapter {
    private final String[] titles;

    public SearchTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
