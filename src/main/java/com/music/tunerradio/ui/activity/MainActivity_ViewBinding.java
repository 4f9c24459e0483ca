/*
 * Binds a MainActivity to the views of its layout and routes their clicks back into the activity.
 * The constructor looks up every view by resource id and stores it in a field of the activity,
 * then sets click listeners on the interactive ones, keeping each of those views in a private
 * field here. unbind() undoes this: it clears the activity's view fields, removes each listener
 * and drops the stored views. Construction must come after the activity's layout is in place, and
 * unbind may be called only once per instance.
 */
package com.music.tunerradio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.widget.ClearEditText;
import com.music.tunerradio.ui.widget.NoScrollViewPager;
import com.music.tunerradio.view.ScrollTextView;

/**
 * Holds the activity it filled in and the views it set listeners on, so unbind() can reverse
 * exactly what the constructor did.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, so a second call fails.
   */
  private MainActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind() can detach that
   * listener and release the view even for views the activity has no field for.
   */
  private View tvGoSearchClickable;
  private View llSettingClickable;
  private View rlTvClickable;
  private View ivIconPlayClickable;
  private View ivIconAdtimeClickable;
  private View llHomeClickable;
  private View llHomeNewClickable;
  private View ivFeedbackClickable;
  private View ivMineClickable;
  private View ivIconSettingClickable;
  private View rlNoAdsClickable;
  private View llMeClickable;
  private View rlHomeSearchClickable;
  private View rlHomeMovieClickable;
  private View ivMovieScreenClickable;
  private View tvMovieGosearchClickable;
  private View btnRetryClickable;
  private View ivIconMessageClickable;
  private View ivEditEditallClickable;
  private View ivEditSearchClickable;
  private View ivShareClickable;

  /**
   * Convenience form that searches the activity's whole window rather than a given root view.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's top view, so any id in the activity's content layout can be
    // found beneath it; calling this before the content view is set would make the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills in the activity's view fields from source and wires click handlers; must run on the UI
   * thread because it touches views.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Kept so unbind() knows which activity's fields to clear.
    this.target = target;

    // Reused for each clickable view: first found untyped, then cast for the field, then stored
    // and given a listener.
    View view;
    // A required lookup fails with an exception carrying the quoted description if the id is
    // absent under source or the view is not of the requested class, so a layout that lacks any of
    // these ids cannot be bound at all.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.toolbar_title2, "field 'toolbar_title2'", TextView.class);
    target.ly_toolbar_title2 = Utils.findRequiredView(source, R.id.ly_toolbar_title2, "field 'ly_toolbar_title2'");
    // The description names both the field and the handler, so an error message points at
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_gosearch, "field 'mTvGoSearch' and method 'goSearch'");
    // The view with id tv_gosearch must be a LinearLayout here; changing its type in the layout
    // without changing this class makes the cast fail at bind time.
    target.mTvGoSearch = Utils.castView(view, R.id.tv_gosearch, "field 'mTvGoSearch'", LinearLayout.class);
    // Stored before the listener is set so unbind() can later remove it.
    tvGoSearchClickable = view;
    // The debouncing listener drops further clicks until the main thread has processed a re-enable
    // task it posts, so a fast double tap calls the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    // onAction receives the clicked view, and several views share it (ll_setting, rl_tv, ll_home,
    // ll_home_new, ll_me, rl_home_search, rl_home_movie), so the activity must tell them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onAction'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", RelativeLayout.class);
    llSettingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tv, "field 'mRlTv' and method 'onAction'");
    target.mRlTv = Utils.castView(view, R.id.rl_tv, "field 'mRlTv'", RelativeLayout.class);
    rlTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    // Views bound here without a listener are only read or changed by the activity; nothing in
    // this class reacts to them.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'home'", ImageView.class);
    target.fl_notice = Utils.findRequiredViewAsType(source, R.id.fl_notice, "field 'fl_notice'", FrameLayout.class);
    target.homeNew = Utils.findRequiredViewAsType(source, R.id.action_home_new, "field 'homeNew'", ImageView.class);
    target.action_home_search = Utils.findRequiredViewAsType(source, R.id.action_home_search, "field 'action_home_search'", ImageView.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.action_me, "field 'me'", ImageView.class);
    target.action_setting = Utils.findRequiredViewAsType(source, R.id.action_setting, "field 'action_setting'", ImageView.class);
    target.action_tv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'action_tv'", ImageView.class);
    // onViewClicked takes no argument, so only this view should call it; any view added to it
    // later could not be told apart from this one.
    view = Utils.findRequiredView(source, R.id.iv_icon_play, "field 'mIvIconPlay' and method 'onViewClicked'");
    target.mIvIconPlay = Utils.castView(view, R.id.iv_icon_play, "field 'mIvIconPlay'", ImageView.class);
    ivIconPlayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The field mIvIconTask is filled from the id ll_edit_all and typed as LinearLayout; the
    // handler that uses the similarly named id iv_edit_editall is bound separately below.
    target.mIvIconTask = Utils.findRequiredViewAsType(source, R.id.ll_edit_all, "field 'mIvIconTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_adtime, "field 'iv_icon_adtime' and method 'onViewAdTime'");
    target.iv_icon_adtime = Utils.castView(view, R.id.iv_icon_adtime, "field 'iv_icon_adtime'", ImageView.class);
    ivIconAdtimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAdTime();
      }
    });
    target.mTvMsgBox = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgBox'", TextView.class);
    target.tv_message_size = Utils.findRequiredViewAsType(source, R.id.tv_message_size, "field 'tv_message_size'", TextView.class);
    target.tv_home_search = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'tv_home_search'", TextView.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onAction'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    llHomeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_new, "field 'mLlHomeNew' and method 'onAction'");
    target.mLlHomeNew = Utils.castView(view, R.id.ll_home_new, "field 'mLlHomeNew'", LinearLayout.class);
    llHomeNewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // The handler name is used exactly as the activity declares it; renaming either side without
    // the other stops this class from compiling.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback' and method 'onfeedBackClickd'");
    target.ivFeedback = Utils.castView(view, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    ivFeedbackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onfeedBackClickd();
      }
    });
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_home_new = Utils.findRequiredViewAsType(source, R.id.tv_home_new, "field 'tv_home_new'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_tv = Utils.findRequiredViewAsType(source, R.id.tv_tv, "field 'tv_tv'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_main_search = Utils.findRequiredViewAsType(source, R.id.tv_main_search, "field 'tv_main_search'", TextView.class);
    // findRequiredView without a class returns a plain View, so these fields need no particular
    // widget type in the layout.
    target.view_down_dot = Utils.findRequiredView(source, R.id.view_down_dot, "field 'view_down_dot'");
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    // onClickListener(v) is shared by iv_mine, iv_icon_setting, iv_movie_screen, btn_retry and
    // iv_icon_message, and the activity branches on the passed view.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onClickListener'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    ivMineClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_setting, "field 'iv_icon_setting' and method 'onClickListener'");
    target.iv_icon_setting = Utils.castView(view, R.id.iv_icon_setting, "field 'iv_icon_setting'", ImageView.class);
    ivIconSettingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // onMainClick is shared by rl_no_ads and, further down, iv_share.
    view = Utils.findRequiredView(source, R.id.rl_no_ads, "field 'rl_no_ads' and method 'onMainClick'");
    target.rl_no_ads = Utils.castView(view, R.id.rl_no_ads, "field 'rl_no_ads'", RelativeLayout.class);
    rlNoAdsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "field 'll_me' and method 'onAction'");
    target.ll_me = Utils.castView(view, R.id.ll_me, "field 'll_me'", RelativeLayout.class);
    llMeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    // ScrollTextView and, earlier, NoScrollViewPager and ClearEditText are this app's own widgets,
    // so the layout must use those exact classes or a subclass for the typed lookup to succeed.
    target.rl_radio_screen = Utils.findRequiredViewAsType(source, R.id.rl_radio_screen, "field 'rl_radio_screen'", RelativeLayout.class);
    target.sc_scrolltextview = Utils.findRequiredViewAsType(source, R.id.sc_scrolltextview, "field 'sc_scrolltextview'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_search, "field 'rl_home_search' and method 'onAction'");
    target.rl_home_search = Utils.castView(view, R.id.rl_home_search, "field 'rl_home_search'", RelativeLayout.class);
    rlHomeSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_movie, "field 'rl_home_movie' and method 'onAction'");
    target.rl_home_movie = Utils.castView(view, R.id.rl_home_movie, "field 'rl_home_movie'", RelativeLayout.class);
    rlHomeMovieClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.action_home_movie = Utils.findRequiredViewAsType(source, R.id.action_home_movie, "field 'action_home_movie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_movie_screen, "field 'iv_movie_screen' and method 'onClickListener'");
    target.iv_movie_screen = Utils.castView(view, R.id.iv_movie_screen, "field 'iv_movie_screen'", LinearLayout.class);
    ivMovieScreenClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.tv_home_movie = Utils.findRequiredViewAsType(source, R.id.tv_home_movie, "field 'tv_home_movie'", TextView.class);
    // This view, like tv_gosearch, is typed as LinearLayout but routed to its own search handler,
    // goSearchMovie, rather than goSearch.
    view = Utils.findRequiredView(source, R.id.tv_movie_gosearch, "field 'tv_movie_gosearch' and method 'goSearchMovie'");
    target.tv_movie_gosearch = Utils.castView(view, R.id.tv_movie_gosearch, "field 'tv_movie_gosearch'", LinearLayout.class);
    tvMovieGosearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearchMovie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'onClickListener'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", Button.class);
    btnRetryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // The field tvMeDownedNew is filled from the id tv_has_local_music_home; the name and id
    // differ, so search by id when changing the layout.
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.tv_has_local_music_home, "field 'tvMeDownedNew'", TextView.class);
    // From here on, views are bound only for their clicks: the activity gets no field for them, so
    // the stored view in this class is the only reference unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_icon_message, "method 'onClickListener'");
    ivIconMessageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_editall, "method 'onViewTask'");
    ivEditEditallClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_search, "method 'onViewSearch'");
    ivEditSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSearch();
      }
    });
    // iv_share shares onMainClick with rl_no_ads, so the handler must check the view's id to know
    // whether it was the share icon.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onMainClick'");
    ivShareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields and the
   * listeners would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the activity's views are
    // released.
    MainActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, and every later call
    // throws instead of touching views that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a retry fails on the
    // guard instead of running half of the teardown again.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; the activity must not use
    // any of these fields after unbinding, since each then reads null.
    target.title = null;
    target.toolbar_title2 = null;
    target.ly_toolbar_title2 = null;
    target.mTvGoSearch = null;
    target.mLlSetting = null;
    target.mRlTv = null;
    target.mViewPager = null;
    target.home = null;
    target.fl_notice = null;
    target.homeNew = null;
    target.action_home_search = null;
    target.me = null;
    target.action_setting = null;
    target.action_tv = null;
    target.mIvIconPlay = null;
    target.mIvIconTask = null;
    target.iv_icon_adtime = null;
    target.mTvMsgBox = null;
    target.tv_message_size = null;
    target.tv_home_search = null;
    target.tv_search_hint = null;
    target.mLlSearch = null;
    target.mLlHome = null;
    target.mLlHomeNew = null;
    target.mRlRight = null;
    target.ivFeedback = null;
    target.tv_home = null;
    target.tv_home_new = null;
    target.tv_mine = null;
    target.tv_tv = null;
    target.tv_setting = null;
    target.tv_main_search = null;
    target.view_down_dot = null;
    target.view_line = null;
    target.mEtSearch = null;
    target.ivMine = null;
    target.iv_icon_setting = null;
    target.rl_no_ads = null;
    target.ll_me = null;
    target.rl_radio_screen = null;
    target.sc_scrolltextview = null;
    target.rl_home_search = null;
    target.rl_home_movie = null;
    target.action_home_movie = null;
    target.iv_movie_screen = null;
    target.tv_home_movie = null;
    target.tv_movie_gosearch = null;
    target.btn_retry = null;
    target.tvMeDownedNew = null;

    // Each listener is an inner class holding the activity, so removing it breaks the
    // view-to-activity link; nulling the stored view afterwards drops this binding's own hold on
    // the view.
    tvGoSearchClickable.setOnClickListener(null);
    tvGoSearchClickable = null;
    llSettingClickable.setOnClickListener(null);
    llSettingClickable = null;
    rlTvClickable.setOnClickListener(null);
    rlTvClickable = null;
    ivIconPlayClickable.setOnClickListener(null);
    ivIconPlayClickable = null;
    ivIconAdtimeClickable.setOnClickListener(null);
    ivIconAdtimeClickable = null;
    llHomeClickable.setOnClickListener(null);
    llHomeClickable = null;
    llHomeNewClickable.setOnClickListener(null);
    llHomeNewClickable = null;
    ivFeedbackClickable.setOnClickListener(null);
    ivFeedbackClickable = null;
    ivMineClickable.setOnClickListener(null);
    ivMineClickable = null;
    ivIconSettingClickable.setOnClickListener(null);
    ivIconSettingClickable = null;
    rlNoAdsClickable.setOnClickListener(null);
    rlNoAdsClickable = null;
    llMeClickable.setOnClickListener(null);
    llMeClickable = null;
    rlHomeSearchClickable.setOnClickListener(null);
    rlHomeSearchClickable = null;
    rlHomeMovieClickable.setOnClickListener(null);
    rlHomeMovieClickable = null;
    ivMovieScreenClickable.setOnClickListener(null);
    ivMovieScreenClickable = null;
    tvMovieGosearchClickable.setOnClickListener(null);
    tvMovieGosearchClickable = null;
    btnRetryClickable.setOnClickListener(null);
    btnRetryClickable = null;
    ivIconMessageClickable.setOnClickListener(null);
    ivIconMessageClickable = null;
    ivEditEditallClickable.setOnClickListener(null);
    ivEditEditallClickable = null;
    ivEditSearchClickable.setOnClickListener(null);
    ivEditSearchClickable = null;
    // The last pair follows the same pattern; any new clickable view added to the constructor
    // needs a matching pair here, or its listener keeps the activity reachable.
    ivShareClickable.setOnClickListener(null);
    ivShareClickable = null;
  }
}
