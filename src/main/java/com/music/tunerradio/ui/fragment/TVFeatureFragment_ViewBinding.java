/*
 * Connects TVFeatureFragment's four view fields to views in the inflated layout and routes
 * retry-button clicks to retryClick; unbind clears the fields and the listener, and may run only
 * once.
 */
package com.music.tunerradio.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.tunerradio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TVFeatureFragment_ViewBinding implements Unbinder {
  private TVFeatureFragment target;

  /**
   * Holds the retry button so unbind can remove its click listener.
   */
  private View view7f0900c1;

  @UiThread
  public TVFeatureFragment_ViewBinding(final TVFeatureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.rcyv, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.ly_progress, "field 'ly_progress'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view7f0900c1 = view;
    // The debouncing listener drops rapid repeat clicks before calling retryClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TVFeatureFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;

    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
