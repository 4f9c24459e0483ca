/*
 * Builds a three-page pager in onViewCreated: the featured page first, then
 * MovieOrTVScreenFragment made with argument 1 and then with argument 2, and links the tab bar to
 * that pager. The two public methods let a caller switch or read the page. Both check mViewPager
 * because it stays null until onViewCreated has run.
 */
package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.tunerradio.R;
import com.music.tunerradio.base.BaseFragment;
import com.music.tunerradio.ui.adapter.SearchTabAdapter;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie tab: a pager of the featured movies, movies by filter and TV shows by filter.
 */
public class MovieTabFragment extends BaseFragment {
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.v21barrier_radius;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages and titles are matched by index, so a new page needs its title at the same
        // position in the array below.
        List<Fragment> frags = new ArrayList<>();
        frags.add(new MovieFeatureFragment());
        frags.add(MovieOrTVScreenFragment.newInstance(1));
        frags.add(MovieOrTVScreenFragment.newInstance(2));
        String[] titles = {UiUtils.getString(R.string.scr_featured), UiUtils.getString(R.string.scr_movies),
                UiUtils.getString(R.string.scr_tv)};
        mViewPager = view.findViewById(R.id.viewpager);
        // The child fragment manager ties the pages' lifecycle to this fragment instead of the
        // activity.
        mViewPager.setAdapter(new SearchTabAdapter(getChildFragmentManager(), frags, titles));
        ((TabLayout) view.findViewById(R.id.tablayout)).setupWithViewPager(mViewPager);
    }

    /** Does nothing until the pager is made. */
    public void startOpenPage(int tab) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tab);
        }
    }

    /** 0, the featured page, until the pager is made. */
    public int getTabFragmentPage() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }
}
