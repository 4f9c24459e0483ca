/*
 * Wires YoutubeWebViewFragment's layout into its fields. Plain views are looked up by type. The
 * five browser bar buttons also get debounced click listeners that call the fragment's matching
 * setClick method. The binding keeps its own reference to each clicked view, so unbind can detach
 * those listeners after nulling the fragment's fields. unbind clears target first, which makes a
 * repeat call throw. A missing or mistyped view fails at construction with the field named.
 */
package com.music.tunerradio.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.widget.MyRemoveButton;

/**
 * Binds YoutubeWebViewFragment's views to its fields and wires the browser bar's clicks; unbind
 * reverses this and may run only once.
 */
public class YoutubeWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what the already-unbound
   * check reads.
   */
  private YoutubeWebViewFragment target;

  /**
   * Held here because unbind nulls the fragment's fields before it removes the listeners and still
   * needs these to reach the views.
   */
  private View browserBackView;
  private View browserForwardView;
  private View browserHomeView;
  private View browserRefreshView;
  private View browserHelpView;

  /**
   * The listeners capture the parameter target, not the field, so clearing this.target in unbind
   * does not reach them; only removing the listeners does.
   */
  @UiThread
  public YoutubeWebViewFragment_ViewBinding(final YoutubeWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // findRequiredView followed by castView splits the lookup from the type check so the same view
    // can take a listener; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.browser_back, "field 'browserBack' and method 'setClick_browser_back'");
    target.browserBack = Utils.castView(view, R.id.browser_back, "field 'browserBack'", ImageView.class);
    browserBackView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap calls
    // the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_forward, "field 'browserForward' and method 'setClick_browser_forward'");
    target.browserForward = Utils.castView(view, R.id.browser_forward, "field 'browserForward'", ImageView.class);
    browserForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_home, "field 'browserHome' and method 'setClick_browser_home'");
    target.browserHome = Utils.castView(view, R.id.browser_home, "field 'browserHome'", ImageView.class);
    browserHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_home();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_refresh, "field 'browserRefresh' and method 'setClick_browser_refresh'");
    target.browserRefresh = Utils.castView(view, R.id.browser_refresh, "field 'browserRefresh'", ImageView.class);
    browserRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_help, "field 'browserHelp' and method 'setClick_browser_help'");
    target.browserHelp = Utils.castView(view, R.id.browser_help, "field 'browserHelp'", ImageView.class);
    browserHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_help();
      }
    });
    // The remaining views are bound as fields only, with no listeners, so the binding keeps no
    // view of its own for them.
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", MyRemoveButton.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", ProgressBar.class);
    target.fl_full_video = Utils.findRequiredViewAsType(source, R.id.fl_full_video, "field 'fl_full_video'", FrameLayout.class);
    target.fl_webview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'fl_webview'", RelativeLayout.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.ly_progress, "field 'ly_progress'", LinearLayout.class);
    target.ly_botton_control_view = Utils.findRequiredViewAsType(source, R.id.ly_botton_control_view, "field 'ly_botton_control_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.webview = null;
    target.browserBack = null;
    target.browserForward = null;
    target.browserHome = null;
    target.browserRefresh = null;
    target.browserHelp = null;
    target.iv_download = null;
    target.seek_bar = null;
    target.fl_full_video = null;
    target.fl_webview = null;
    target.btn_retry = null;
    target.ly_progress = null;
    target.ly_botton_control_view = null;

    // Removing each listener releases its captured target; otherwise a view that outlives this
    // binding would still call into the fragment.
    browserBackView.setOnClickListener(null);
    browserBackView = null;
    browserForwardView.setOnClickListener(null);
    browserForwardView = null;
    browserHomeView.setOnClickListener(null);
    browserHomeView = null;
    browserRefreshView.setOnClickListener(null);
    browserRefreshView = null;
    browserHelpView.setOnClickListener(null);
    browserHelpView = null;
  }
}
