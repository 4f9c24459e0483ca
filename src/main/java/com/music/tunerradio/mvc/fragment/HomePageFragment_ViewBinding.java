/*
 * Connects a HomePageFragment to its inflated layout. The constructor finds the retry button, the
 * list and the refresh layout in the given root view and stores them in the fragment's fields,
 * then sends retry taps to the fragment's retryClick. The binding keeps the fragment and the
 * button so that unbind can later clear those fields and remove the listener.
 */
package com.music.tunerradio.mvc.fragment;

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

/**
 * Binds HomePageFragment's views to its fields and wires the retry click; unbind reverses this
 * and may run only once.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View btnRetryView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // DebouncingOnClickListener drops repeated taps that arrive close together, so a quick double
    // tap calls retryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.rcyv, "field 'rcyv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
    target.rcyv = null;
    target.smartRefreshLayout = null;

    // The listener's closure holds the fragment, so removing it drops the button's reference to
    // the fragment.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
