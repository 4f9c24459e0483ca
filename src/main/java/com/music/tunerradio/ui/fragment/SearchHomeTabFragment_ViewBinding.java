/*
 * Connects a SearchHomeTabFragment to views looked up in its inflated layout, and routes taps on
 * the retry button to the fragment's retryClick through a debouncing listener. Every lookup is
 * required, so a missing view, or one of the wrong type, makes construction fail. unbind undoes
 * the work exactly once: it clears each bound field and detaches the retry listener, and a second
 * call throws IllegalStateException.
 */
package com.music.tunerradio.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.tunerradio.R;

public class SearchHomeTabFragment_ViewBinding implements Unbinder {
  private SearchHomeTabFragment target;

  /**
   * Keeps the retry button after construction so that unbind can remove its click listener.
   */
  private View view11c1;

  @UiThread
  public SearchHomeTabFragment_ViewBinding(final SearchHomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.rcyv, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.ly_progress, "field 'ly_progress'");
    // One lookup serves both the btnRetry field and the retryClick handler, so its description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view11c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryClick();
      }
    });
    target.ly_search = Utils.findRequiredView(source, R.id.ly_search, "field 'ly_search'");
    target.tv_s_title = Utils.findRequiredViewAsType(source, R.id.tv_s_title, "field 'tv_s_title'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released means any later unbind call fails at the null
    // check above.
    this.target = null;

    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_search = null;
    target.tv_s_title = null;
    target.tv_hot = null;

    // Removing the listener drops the anonymous class, which holds the fragment through the
    // captured final target.
    view11c1.setOnClickListener(null);
    view11c1 = null;
  }
}
