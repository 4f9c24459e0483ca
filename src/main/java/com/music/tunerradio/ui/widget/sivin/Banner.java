/*
 * Stacks a ViewPager and a tips TextView in a FrameLayout, with the tips pinned to the bottom
 * edge. setBannerAdapter only stores the adapter. notifiDataHasChanged copies it into shown and
 * installs a fresh Pages adapter. Pages inflates and binds each page through shown, and the page
 * listener binds the tips for the selected page. Because both read shown, a newly set adapter is
 * displayed only after notifiDataHasChanged is called.
 */
package com.music.tunerradio.ui.widget.sivin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.tunerradio.R;

/**
 * A swipeable row of banner pages. Each page is R.layout.w_banner_page bound by the
 * BannerAdapter, with a tips line over its bottom edge for the page shown.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView tips;
    private BannerAdapter<?> adapter;
    /**
     * The adapter currently displayed. It is separate from adapter so that setting a new one does
     * not change live pages until the next notify.
     */
    private BannerAdapter<?> shown;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tips = new TextView(context);
        addView(tips, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection happens only when shown has pages, since Pages reports zero pages
                // while shown is null.
                shown.bindTipsAt(tips, position);
            }
        });
    }

    public void setBannerAdapter(BannerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Shows the pages of the adapter last set, from the first. */
    public void notifiDataHasChanged() {
        shown = adapter;
        // A new Pages instance each time makes the ViewPager drop the old pages and start again at
        // position 0.
        pager.setAdapter(new Pages());
        // Cleared first so that an empty or missing adapter leaves no stale tip. With pages, the
        // tip for page 0 is bound straight away, because onPageSelected does not fire for the
        // first page.
        tips.setText("");
        if (shown != null && shown.getCount() > 0) {
            shown.bindTipsAt(tips, 0);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return shown == null ? 0 : shown.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, since instantiateItem returns the view it
            // added.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without attaching it, then added to the container explicitly,
            // as PagerAdapter expects instantiateItem to do.
            View page = LayoutInflater.from(getContext()).inflate(R.layout.w_banner_page, container, false);
            shown.bindPage(page, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
