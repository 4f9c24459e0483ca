/*
 * Connects MovieFeatureFragment's annotated view fields and retry click to an inflated layout, and
 * undoes that link on unbind. The constructor looks up each required view by id, writes it into
 * the fragment, and keeps the retry button so its listener can be cleared later. unbind nulls
 * those fields and the listener, and it allows only one call.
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

public class MovieFeatureFragment_ViewBinding implements Unbinder {
  private MovieFeatureFragment target;

  /**
   * Kept only so unbind can clear the click listener set in the constructor.
   */
  private View btnRetryView;

  @UiThread
  public MovieFeatureFragment_ViewBinding(MovieFeatureFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.rcyv, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.ly_progress, "field 'ly_progress'");
    View view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, then calls
    // retryClick.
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
    MovieFeatureFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
