/*
 * Connects a SearchMovieDetailFragment to the refresh layout, list, progress, no-data, retry, ad
 * container and report banner views in its layout. It also routes retry taps, through a debouncing
 * listener, to the fragment's retryClick. Every lookup is required, so a missing or mistyped view
 * fails construction. unbind can run once: it nulls all ten bound fields and detaches the retry
 * listener, and a second call throws IllegalStateException.
 */
package com.music.tunerradio.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.tunerradio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMovieDetailFragment_ViewBinding implements Unbinder {
  private SearchMovieDetailFragment target;

  /**
   * Holds the retry button so that unbind can detach its listener after the field is cleared.
   */
  private View view1113;

  @UiThread
  public SearchMovieDetailFragment_ViewBinding(final SearchMovieDetailFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.rcyv, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.ly_progress, "field 'ly_progress'");
    // A single lookup backs both the btnRetry field and the retryClick handler, which is why the
    // description mentions both.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view1113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.ly_no_data, "field 'ly_no_data'");
    target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.ll_adcontainer, "field 'll_adcontainer'", LinearLayout.class);
    target.ly_report = Utils.findRequiredViewAsType(source, R.id.ly_report, "field 'ly_report'", LinearLayout.class);
    target.tv_report_text = Utils.findRequiredViewAsType(source, R.id.tv_report_text, "field 'tv_report_text'", TextView.class);
    target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.tv_send_report, "field 'tv_send_report'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMovieDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast at the null check.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.ll_adcontainer = null;
    target.ly_report = null;
    target.tv_report_text = null;
    target.tv_send_report = null;
    target.iv_close = null;

    // Detaching the listener releases the anonymous class that captured the fragment.
    view1113.setOnClickListener(null);
    view1113 = null;
  }
}
