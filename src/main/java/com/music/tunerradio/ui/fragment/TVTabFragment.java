/*
 * Hosts two tabs in a ViewPager: a TVFeatureFragment feed and a MovieOrTVScreenFragment created
 * with 2. Selecting a page and becoming visible to the user both report a show event through
 * pointShowSh, which reads the flag field written by the page listener. On the first tab it also
 * subscribes to a Firebase messaging topic, repeating this on each show until one subscription
 * succeeds and is recorded in preferences.
 */
package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.music.tunerradio.R;
import com.music.tunerradio.base.BaseFragment;
import com.music.tunerradio.ui.adapter.SearchTabAdapter;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.UiUtils;

import java.util.ArrayList;

public class TVTabFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private MovieOrTVScreenFragment screenFragment;
    private TVFeatureFragment featureFragment;
    private String[] titles;
    /**
     * Fragment order matches titles, so a tab's position is its index in both.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.v21barrier_radius;
    }
    @Override
    protected void setViewText() {

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    private void initView() {
        String title1 = UiUtils.getString(R.string.playlist);
        String title2 = LanguageStringUtils.getInstance().getMyString(200);

        featureFragment = new TVFeatureFragment();
        screenFragment = MovieOrTVScreenFragment.newInstance(2);

        titles=new String[]{title1, title2};

        frags.clear();
        frags.add(featureFragment);
        frags.add(screenFragment);

        SearchTabAdapter adapter = new SearchTabAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        mViewPager.setAdapter(adapter);
        // setupWithViewPager fills the tab strip from the adapter's page titles and keeps tab
        // selection and paging in step.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // flag must be updated before pointShowSh, which decides which event to report
                // from it.
                flag = position;
                pointShowSh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Does nothing before the pager is bound.
     */
    public void startOpenPage(int tab) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tab);
        }
    }


    /**
     * Returns 0 when the pager is missing, the same value as the first tab.
     */
    public int getTabFragmentPage(){
        if(mViewPager!= null) {
           return mViewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Last selected page index; it starts at 0, so a visibility report before any swipe counts as
     * the first tab.
     */
    private int flag = 0;
    @Override
    public void onResume() {
        super.onResume();
    }

    private void pointShowSh() {
        if (flag == 0) {
            PointEvent.home_movies_sh(1, "show", 4);
            // The topic subscription is attempted only while the stored success flag is false.
            if (!(Boolean) SPUtil.getData(UiUtils.getContext(), "FE_MV_SUCCESS_TOPIC", false)) {
                subscription_theme("behavm_tpicclk");
            }
        } else if (flag == 1) {
            PointEvent.home_movies_sh(1, "show", 2);
        }
    }
    private void subscription_theme(String theme) {
        // An empty topic returns early; null is passed on to subscribeToTopic.
        if (theme != null && theme.isEmpty()) {
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(theme)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The preference is written only on success, so a failed subscription is
                        // tried again on the next show of the first tab; the log line runs either
                        // way.
                        if (task.isSuccessful()) {
                            SPUtil.saveData(UiUtils.getContext(), "FE_MV_SUCCESS_TOPIC", true);
                        }
                        Log.d("subscription_theme", "FE_MV_SUCCESS_TOPIC");
                    }
                });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pointShowSh();
        }
    }
}
