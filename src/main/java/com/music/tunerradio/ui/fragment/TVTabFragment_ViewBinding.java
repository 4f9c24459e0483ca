/*
 * Looks up the tab bar and pager by id in the given view and assigns them straight into
 * TVTabFragment's fields. ButterKnife fails, naming the quoted field, if a view is missing or has
 * another type. unbind nulls both fields and its own target, so a second call throws.
 */
package com.music.tunerradio.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.tunerradio.R;

/**
 * Binds TVTabFragment's tab bar and pager to its fields; unbind reverses this and may run only
 * once.
 */
public class TVTabFragment_ViewBinding implements Unbinder {
  private TVTabFragment target;

  @UiThread
  public TVTabFragment_ViewBinding(TVTabFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
