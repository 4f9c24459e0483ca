/*
 * Runs the app's home screen: a ViewPager of fragments whose set and order depend on whether
 * downloads are enabled (DataSource.isDowbload), whether the locale is en_US, and a stored movie
 * switch. onCreate registers receivers, starts the ad SDKs and fires many network requests whose
 * answers land in static fields, AdBrandTool and preferences. loadBusinessMode and
 * getLanguageStringData may recreate the activity when stored switches change. A bottom-bar tap
 * goes through onAction to the ViewPager, whose page listener calls synSelect to highlight the bar
 * and initTabPos to rearrange the toolbar. Incoming intents are routed by handleIntent,
 * setJumpIntent and initNavitaion, and RxBus events drive the badges.
 */
package com.music.tunerradio.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.brandio.ads.Controller;
import com.brandio.ads.InitProperties;
import com.brandio.ads.consent.CompliantState;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.listeners.SdkInitListener;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.IronSourceAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.PangleAdapterConfiguration;
import com.music.tunerradio.R;
import com.music.tunerradio.base.App;
import com.music.tunerradio.base.BaseMainActivity;
import com.music.tunerradio.data.AppRepository;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.AdTimeDateBean;
import com.music.tunerradio.data.bean.CheckStatusBean;
import com.music.tunerradio.data.bean.CommonBeans;
import com.music.tunerradio.data.bean.DefInvitedBean;
import com.music.tunerradio.data.bean.DiscoveryBean;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.LocalSong;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.Probability;
import com.music.tunerradio.data.bean.PushAllBean;
import com.music.tunerradio.data.bean.PushBean;
import com.music.tunerradio.data.bean.RedPointBean;
import com.music.tunerradio.data.bean.SelfGuideBean;
import com.music.tunerradio.data.bean.ShareDescBean;
import com.music.tunerradio.data.bean.SwitchBean;
import com.music.tunerradio.data.bean.YoutuebBaseUrlBean;
import com.music.tunerradio.data.event.ICallback;
import com.music.tunerradio.data.event.NoticeEvent;
import com.music.tunerradio.data.event.PlayListUpdatedEvent;
import com.music.tunerradio.data.event.VotEvent;
import com.music.tunerradio.data.newnet.ApiCallback2;
import com.music.tunerradio.data.newnet.RequestSources;
import com.music.tunerradio.downservice.DownloadFileService;
import com.music.tunerradio.downservice.movieservice.MovieTVSeriesUtils;
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.listener.MyPhoneStateListener;
import com.music.tunerradio.localplayer.LocalMusic;
import com.music.tunerradio.mvc.apptools.BroadcastUtil;
import com.music.tunerradio.mvc.apptools.adBrand.AdBrandTool;
import com.music.tunerradio.mvc.apptools.admopub.AdBannerTool;
import com.music.tunerradio.mvc.apptools.admopub.AdInterstitialTool;
import com.music.tunerradio.mvc.apptools.admopub.AdRewardedVideoTool;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.fragment.HomePageFragment;
import com.music.tunerradio.mvc.helper.AppUiHelper;
import com.music.tunerradio.mvc.helper.UserHelper;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.mvc.utils.LogUtils;
import com.music.tunerradio.mvc.utils.ThreadUtil;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BackgroundPlayerFullScreenActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;
import com.music.tunerradio.newplayer.player.event.PlayerEventListener;
import com.music.tunerradio.newplayer.player.radio.RadioPlayerActivity;
import com.music.tunerradio.newplayer.playlist.PlayQueueItem;
import com.music.tunerradio.receiver.NetWorkReceiver;
import com.music.tunerradio.receiver.RedPointReceiver;
import com.music.tunerradio.ui.adapter.MainPageAdapter;
import com.music.tunerradio.ui.dialogs.DownloaddingBackDialog;
import com.music.tunerradio.ui.dialogs.GuideInviteFriendsDialog;
import com.music.tunerradio.ui.dialogs.GuideNewAppDialog;
import com.music.tunerradio.ui.dialogs.InviteFriendsDialog;
import com.music.tunerradio.ui.dialogs.NoAdsDialog;
import com.music.tunerradio.ui.fragment.DeviceStorageFragment;
import com.music.tunerradio.ui.fragment.MovieTabFragment;
import com.music.tunerradio.ui.fragment.MyMusicNewFragment;
import com.music.tunerradio.ui.fragment.RadioFragment;
import com.music.tunerradio.ui.fragment.SearchHomeTabFragment;
import com.music.tunerradio.ui.fragment.SettingFragment;
import com.music.tunerradio.ui.fragment.TVTabFragment;
import com.music.tunerradio.ui.fragment.YoutubeWebViewFragment;
import com.music.tunerradio.ui.notifications.NotificationUtils;
import com.music.tunerradio.ui.popwindow.DownMyApp;
import com.music.tunerradio.ui.popwindow.LoadingDialog;
import com.music.tunerradio.ui.widget.ClearEditText;
import com.music.tunerradio.ui.widget.NoScrollViewPager;
import com.music.tunerradio.util.AddDataUtils;
import com.music.tunerradio.util.Config;
import com.music.tunerradio.util.D;
import com.music.tunerradio.util.DownStreamUtils;
import com.music.tunerradio.util.FileUtils;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.LogUtil;
import com.music.tunerradio.util.Logger;
import com.music.tunerradio.util.NetWorkUtils;
import com.music.tunerradio.util.NoticeForwardUtils;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.SdkUtils;
import com.music.tunerradio.util.ShareUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.SyncUtils;
import com.music.tunerradio.util.ToastAUtil;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;
import com.music.tunerradio.util.VersionUtil;
import com.music.tunerradio.view.ScrollTextView;
import com.shapps.mintubeapp.event.PlayEvent;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements PlayerEventListener, but every playback callback below has an empty body, so player
 * events change nothing on this screen.
 */
public class MainActivity extends BaseMainActivity implements PlayerEventListener {
    /**
     * One handler serves five toolbar views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_icon_message, R.id.iv_icon_setting, R.id.btn_retry, R.id.iv_mine, R.id.iv_movie_screen})
    public void onClickListener(View view) {
        switch (view.getId()) {
            // Retry after a failed language-text download. Setting movie_switch_source to 2 marks
            // every PointEvent.movie_switch call made by the repeated loadBusinessMode and
            // getLanguageStringData as coming from a retry rather than the first launch. The
            // progress dialog shown here is dismissed in getLanguageStringData's callbacks.
            case R.id.btn_retry:
                movie_switch_source = 2;
                showProgressDialog(0);
                loadBusinessMode();
                btn_retry.setVisibility(View.GONE);
                break;
            // Opens the movie/TV filter screen for the sub-tab currently shown in the movie
            // fragment. It does nothing while that fragment has not been created, as in examine
            // mode or with the movie switch off.
            case R.id.iv_movie_screen:
                if (myMovieFragment != null) {
                    int tabFragmentPage = myMovieFragment.getTabFragmentPage();
                    MovieOrTvScreenActivity.startMyActivity(this, tabFragmentPage);
                }
                break;
            // The analytics call sends 2 for a logged-in user and 1 otherwise. Opening the message
            // box clears both badges, which NoticeEvent, DOWN_POINT or RedPointBean can turn back
            // on later.
            case R.id.iv_icon_message:
                PointEvent.selfpage_cl_new(UserHelper.isLogin() ? 2 : 1, 21);
                UIHelper.goNewMsgBox(this);
                tv_message_size.setVisibility(View.GONE);
                tvMeDownedNew.setVisibility(View.GONE);
                break;
            // isClickSetting is raised before leaving for the settings screen, and onResume lowers
            // it again on return.
            case R.id.iv_icon_setting:
                if (UserHelper.isLogin()) {
                    PointEvent.selfpage_cl_new(2, 19);
                } else {
                    PointEvent.selfpage_cl_new(1, 19);
                }
                isClickSetting = true;
                UIHelper.gotoSetting(this);
                break;
            // Logs a VIP click and then opens the same settings screen as the settings icon.
            case R.id.iv_mine:
                PointEvent.vip_cl(1);
                UIHelper.gotoSetting(this);
                break;
        }
    }

    /**
     * Facebook callback registry, created in onCreate; onActivityResult forwards every result to
     * it so Facebook login or share flows can finish.
     */
    private CallbackManager callbackManager;
    private boolean isClickSetting = false;
    private String TAG = getClass().getSimpleName();
    /**
     * Page fragments are created lazily by initNormalPage and kept in fields so tab and click
     * handlers can call into them. Any of them stays null when the current mode never builds that
     * page, which is why every use below checks for null.
     */
    private HomePageFragment homePageFragment;
    private SearchHomeTabFragment searchHomeTabFragment;// 搜索
    private TVTabFragment tvTabFragment;
    private MyMusicNewFragment myMusicFragment;
    private MovieTabFragment myMovieFragment;
    private RadioFragment radioFragment;

    private boolean feedbackIsShow = false;
    /**
     * The three receivers and listeners below are registered in onCreate and released in
     * onDestroy; the null checks there cover a destroy that happens before registration.
     */
    private NetWorkReceiver netWorkReceiver;
    private MyPhoneStateListener phoneListener;
    private HomeWatcherReceiver homeWatcherReceiver;
    long timeStart = 0L;

    /**
     * Source code passed to PointEvent.movie_switch: 1 for the launch request, 2 after the retry
     * button has been pressed.
     */
    private int movie_switch_source = 1;
    private ShowListener showListener;

    /**
     * Toolbar area whose click handler depends on the mode: in normal mode it opens the radio
     * country list on page 3; in examine mode it does nothing.
     */
    @BindView(R.id.ly_toolbar_title2)
    public View ly_toolbar_title2;

    /*
     * 首页
     * */
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.action_home)
    ImageView home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    /*
     * 搜索
     * */
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    /*
     * 设置
     * */
    @BindView(R.id.ll_setting)
    RelativeLayout mLlSetting;
    @BindView(R.id.action_setting)
    ImageView action_setting;
    @BindView(R.id.iv_icon_setting)
    ImageView iv_icon_setting;

    /*
     * 我
     * */
    @BindView(R.id.ll_me)
    RelativeLayout ll_me;
    @BindView(R.id.action_me)
    ImageView me;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_home_new)
    TextView tv_home_new;
    /**
     * 电视tv
     */
    @BindView(R.id.action_tv)
    ImageView action_tv;
    @BindView(R.id.tv_tv)
    TextView tv_tv;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_main_search)
    TextView tv_main_search;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;

    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.toolbar_title)
    public TextView title;
    @BindView(R.id.toolbar_title2)
    public TextView toolbar_title2;
    @BindView(R.id.tv_gosearch)
    LinearLayout mTvGoSearch;
    @BindView(R.id.tv_movie_gosearch)
    LinearLayout tv_movie_gosearch;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.iv_movie_screen)
    LinearLayout iv_movie_screen;
    @BindView(R.id.iv_icon_play)
    ImageView mIvIconPlay;
    /**
     * Edit-all container, shown only by the "download_editall" bus event while page 1 is current
     * and hidden again by "download_editall_no".
     */
    @BindView(R.id.ll_edit_all)
    LinearLayout mIvIconTask;
    @BindView(R.id.fl_notice)
    FrameLayout fl_notice;

    /**
     * Pager holding every main page. Its offscreen limit equals the page count, so all pages stay
     * attached at once.
     */
    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewPager;
    /**
     * Badge on the "me" tab. It is hidden whenever page 2 is current and shown by DOWN_POINT,
     * RedPointBean or a positive NoticeEvent.
     */
    @BindView(R.id.tv_has_local_music_home)
    TextView tvMeDownedNew;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgBox;
    /**
     * Unread-message count badge, filled from NoticeEvent and cleared when the message box is
     * opened.
     */
    @BindView(R.id.tv_message_size)
    TextView tv_message_size;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;

    LoadingDialog loadingDialog;

    //  新UI
    @BindView(R.id.ll_home_new)
    LinearLayout mLlHomeNew;
    @BindView(R.id.action_home_new)
    ImageView homeNew;
    @BindView(R.id.rl_tv)
    RelativeLayout mRlTv;

    @BindView(R.id.rl_home_search)
    RelativeLayout rl_home_search;
    @BindView(R.id.action_home_search)
    ImageView action_home_search;
    @BindView(R.id.tv_home_search)
    TextView tv_home_search;
    @BindView(R.id.rl_no_ads)
    RelativeLayout rl_no_ads;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_home_movie)
    TextView tv_home_movie;
    @BindView(R.id.rl_home_movie)
    RelativeLayout rl_home_movie;
    @BindView(R.id.action_home_movie)
    ImageView action_home_movie;
    /**
     * Limited-time reward icon. isShowAdtimeType sets it to GONE on every call.
     */
    @BindView(R.id.iv_icon_adtime)
    ImageView iv_icon_adtime;
    /**
     * Dot on the rewarded-video entry, driven by isShowRewardVudeiRedPoint on each resume.
     */
    @BindView(R.id.view_down_dot)
    View view_down_dot;
    /**
     * Rotating hot-search words. goSearch passes the word currently shown as the default query.
     */
    @BindView(R.id.sc_scrolltextview)
    ScrollTextView sc_scrolltextview;
    @BindView(R.id.rl_radio_screen)
    RelativeLayout rl_radio_screen;
    /**
     * Intent action, PLAYLIST extra and TYPE extra captured by initNavitaion; loadEverything picks
     * a runnable by action, and navigateplaying reads extras and type.
     */
    String action;
    int type;
    PlayList extras;
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static flag that is true only between onResume and onPause, readable from other classes
     * without a reference to this activity.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION =
            "com.music.tunerradio.MESSAGE_RECEIVED_ACTION";

    Toolbar toolbar;
    Dialog dialog;


    /**
     * Static index of the last page chosen through the pager listener; the "download_editall"
     * event reads it to decide whether the edit icon may appear.
     */
    public static int currentIndex;

    /**
     * Asks DownloadFileService to resume all downloads. On API 26 and later a background-capable
     * start must go through startForegroundService, and the service then has to call
     * startForeground quickly or the system stops it. The intent carries the ALL_START action plus
     * a downloadType extra.
     */
    public void sendAllStart() {
        Intent intent = new Intent(this, DownloadFileService.class);
        intent.setAction("ALL_START");
        intent.putExtra("downloadType", "ALL_STOP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Watches ACTION_CLOSE_SYSTEM_DIALOGS and recognises a Home-key press by its "reason" extra
     * equal to "homekey"; the matching branch performs no further work.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                }
            }
        }
    }

    /**
     * Steps before super.onCreate are ordered on purpose: the string table must be loaded before
     * any view text is read, and requestFeature is only accepted before the content view is
     * installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Loads the localized string table behind getMyString, then runs its deletelastFile step.
        LanguageStringUtils.getInstance().init();
        LanguageStringUtils.getInstance().deletelastFile();
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later the layout is drawn behind a transparent status bar, with the
        // system bar background drawn by the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

        // Publishes this instance through a static field on App so other code can reach the
        // running main screen.
        App.mActivity = this;

        // Resets the session flags of the rewarded and interstitial ad helpers each time the main
        // screen is created.
        AdRewardedVideoTool.isShowAdRewardedVideo = false;
        AdInterstitialTool.temporary_control = true;
        // Fetches the advertising id in the background; showShareDialog later reads it from the
        // IDFA preference.
        getIdfaInfo();

        // Listens for call-state changes through MyPhoneStateListener. onDestroy unsubscribes the
        // same listener with LISTEN_NONE so the telephony service drops its reference to it.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取通话状态
        phoneListener = new MyPhoneStateListener();
        // 监听系统通话状态
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);


        App.isShowSplashActivity = true;
        SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE", 1);
        SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE2", true);

        // Handles a launch that carries a data URI, such as a media file opened from another app
        // or a dynamic link.
        handleIntent(getIntent());
        ShareUtils.getShareStatus(this);
        SPUtil.saveData(MainActivity.this, "SHOWED_INTEREST", true);


        SPUtil.saveData(UiUtils.getContext(), "MOVIE_FIRST_IN", true);

        // ALREADYIN in the app cache marks an earlier launch. Only the very first launch stamps
        // IS_NEW_INTERACTIVE with the current time, because the flag is written right after this
        // check.
        if (!(boolean) App.mACache.get("ALREADYIN", false)) {
            SharedPreferencesUtil.setLong(MainActivity.this, "IS_NEW_INTERACTIVE", new Date().getTime());
        }


        // Hides the limited-time reward icon.
        isShowAdtimeType();

        App.mACache.put("ALREADYIN", true);

        callbackManager = CallbackManager.Factory.create();

        // The Home-key watcher is registered for the activity's lifetime and unregistered in
        // onDestroy.
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, intentFilter);

        // Shared loading dialog. showShareDialog uses its own local instance instead.
        loadingDialog = new LoadingDialog(MainActivity.this);

        // Must run before initHomepages, because initTabPos(0) inside it overrides the title and
        // search visibility set here.
        initToolbar();


        initHomepages();

        // Fetches the server switches. Its callback can change stored flags and recreate the
        // activity, which rebuilds the pages with the new values.
        loadBusinessMode();

        // Checks server status entries and may go on to show an app-guide dialog.
        getCloundControl();

        //注册红点
        initRedPointReceiver();
        refreshMePoint();
        // Stores the lock-screen probability, then checks rewards for a stored invite code, loads
        // ad-timing config and the web start page.
        saveProbability();
        //查询邀请
        checkInvitedCoins();
        getAdTimeTimes();
        getYoutubeBaseUrl();

        //谷歌短连接
        FirebaseAnalytics.getInstance(this);
        // When the launch intent carries a Firebase dynamic link, PRIORITY_SWITCH_STATUS is set to
        // true, the same flag handleIntent sets for URIs containing "page.link". A failure to read
        // the link is ignored.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        if (deepLink != null) {
                            SPUtil.saveData(MainActivity.this, "PRIORITY_SWITCH_STATUS", true);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });

        // Registers NetWorkReceiver for CONNECTIVITY_ACTION broadcasts until onDestroy.
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        netWorkReceiver = new NetWorkReceiver();
        registerReceiver(netWorkReceiver, netFilter);

        // With downloads enabled, each of the three download managers (songs, movies, TV series)
        // first resets its task states and then restarts all downloads, so tasks cut off by a
        // previous exit continue.
        if (DataSource.isDowbload()) {
            AddDataUtils.getInstance().ResetType();
            MovieUtils.getInstance().ResetType();
            MovieTVSeriesUtils.getInstance().ResetType();
            AddDataUtils.getInstance().startAllDownload();
            MovieUtils.getInstance().startAllDownload();
            MovieTVSeriesUtils.getInstance().startAllDownload();
        }

        // The remaining startup steps run in this order: ad SDKs, hot-search words, playing-list
        // state, intent navigation, the invite guide, the search notification, and share config.
        initAD();
        getDatas();
        initPlayingList();
        initNavitaion(getIntent());
        showGuideDialog();
        NotificationUtils.getInstance(this).showSearchNotification();
        getShareData();


    }
    /*
     * 设置 引导邀请好友
     * */
    private GuideInviteFriendsDialog friendsDialog;
    /**
     * The first three calls only count launches in show_guide_times (0→1, 1→2, 2→3) and return.
     * From the fourth call on the counter stays at 3, and the invite guide appears only when
     * downloads are enabled, IS_SHOW_GUIDE_INVITE_DIALOG is still true, INVITE_FRIEND_FULL_NEW is
     * false and AdInterstitialTool allows an ad slot now.
     */
    private void showGuideDialog() {
       int guideTimes= SharedPreferencesUtil.getInt(this,"show_guide_times",0);
        if (guideTimes<3) {
            SharedPreferencesUtil.setInt(this,"show_guide_times",guideTimes+1);
            return;
        }
        if (DataSource.isDowbload()) {
            if (SharedPreferencesUtil.getBoolean(this, "IS_SHOW_GUIDE_INVITE_DIALOG", true)) {
                if (!SharedPreferencesUtil.getBoolean(this,"INVITE_FRIEND_FULL_NEW",false)) {
                    if (AdInterstitialTool.isShowAdTime(this)) {
                        friendsDialog = new GuideInviteFriendsDialog(MainActivity.this);
                        // Accepting the guide opens the invite flow with source 2.
                        friendsDialog.setDialogClickListener(() -> showShareDialog(2));
                        friendsDialog.show();
                    }
                }
            }
        }
    }


    /**
     * 引导邀请 实现邀请功能
     */
    public void showShareDialog(int formSource) {
        // A local dialog shadows the field, so each call owns and dismisses its own spinner.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        AppNetApi.take_part_info(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ShareDescBean bean = GsonUtils.jsonToBean(body, ShareDescBean.class);
                if (bean.getData() != null) {
                    Config.INVITE_FRIEND_LINK = bean.getData().getInvite_link();
                    Config.INVITE_FRIEND_TXT = bean.getData().getInvite_text();
                    Config.INVITE_FRIEND_IP = bean.getData().getClient_ip();

                    String para1 = SharedPreferencesUtil.getString(App.getContext(), "IDFA", "");
                    NetWorkUtils.loadUrl(Config.INVITE_FRIEND_LINK + para1 + "&para2=" + Config.APP_ID + "&para3=" + Config.INVITE_FRIEND_IP);
                    String url = bean.getData().getInvite_text() + "\n" + bean.getData().getInvite_link() + para1 + "&para2=" + Config.APP_ID;
                    new InviteFriendsDialog(MainActivity.this, url,formSource).show();

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastAUtil.showToast(MainActivity.this, getString(R.string.bad_network));
            }
        });
    }

    /**
     * Refreshes bottom-bar, search and hint labels from string resources and the numbered entries
     * of the loaded language table. MTT_TYPE, stored by loadBusinessMode, picks between two
     * entries for the main search label; the movie label is the same in both branches.
     */
    @Override
    protected void setViewText() {
        tv_setting.setText(getString(R.string.remove_ad));
        tv_mine.setText(getString(R.string.myplay));
        tv_home.setText(getString(R.string.text_audio));
        tv_home_search.setText(getString(R.string.search_text));
        tv_home_new.setText(getString(R.string.text_audio));
        tv_tv.setText(LanguageStringUtils.getInstance().getMyString(204));
        if ((int) SPUtil.getData(this, "MTT_TYPE", 0) == 1) {
            tv_home_movie.setText(LanguageStringUtils.getInstance().getMyString(124));

            tv_main_search.setText(LanguageStringUtils.getInstance().getMyString(184));
        } else {
            tv_main_search.setText(LanguageStringUtils.getInstance().getMyString(195));
            tv_home_movie.setText(LanguageStringUtils.getInstance().getMyString(124));
        }

        tv_search_hint.setText(LanguageStringUtils.getInstance().getMyString(105));
        mEtSearch.setHint(LanguageStringUtils.getInstance().getMyString(105));
        tv_search_hint.setHint(LanguageStringUtils.getInstance().getMyString(105));
        mEtSearch.setHint(LanguageStringUtils.getInstance().getMyString(105));

    }


    /**
     * Requests discovery data. Only a successful response whose body has status 200 feeds the
     * scroller; a null body, another status, an HTTP error or a network failure all fall back to
     * the single default hint.
     */
    private void getDatas() {
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {
            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    DiscoveryBean discoveryBean = response.body();
                    if (discoveryBean != null && discoveryBean.status == 200) {
                        setHotSearchTextSuccess(discoveryBean);
                    } else {
                        onHotSearchTextFailed();
                    }

                } else {
                    onHotSearchTextFailed();
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                onHotSearchTextFailed();
            }
        });
    }

    /**
     * Fallback used when no usable discovery data arrives: the scroller rotates a one-item list
     * holding the localized search hint.
     */
    private void onHotSearchTextFailed() {
        String text = LanguageStringUtils.getInstance().getMyString(105);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(text);
        sc_scrolltextview.setList(arrayList);
        sc_scrolltextview.startScroll();
    }

    /**
     * Keeps the first ten trending keywords at most. With fewer than three entries it returns
     * without touching the scroller. For example, 15 entries show items 0–9, 5 entries show all
     * five, and 2 entries leave the previous list in place.
     */
    private void setHotSearchTextSuccess(DiscoveryBean discoveryBean) {
        if (discoveryBean == null) return;
        List<DiscoveryBean.TrendingSearchBean> trending_search = discoveryBean.getTrending_search();
        if (trending_search == null || trending_search.size() < 3) return;

        ArrayList<String> arrayList = new ArrayList<>();
        if (trending_search.size() >= 10) {
            for (int index = 0; index < 10; index++) {
                arrayList.add(trending_search.get(index).getKey_word());
            }
        } else {
            for (int index = 0; index < trending_search.size(); index++) {
                arrayList.add(trending_search.get(index).getKey_word());
            }
        }
        sc_scrolltextview.setList(arrayList);
        sc_scrolltextview.startScroll();
    }


    // get IDFA
    private void getIdfaInfo() {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                int state;
                try {
                    // 获取Google Play服务的连接状态
                    state =
                        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(MainActivity.this);
                    if (state == ConnectionResult.SUCCESS) {
                        AdvertisingIdClient.Info info =
                            AdvertisingIdClient.getAdvertisingIdInfo(UiUtils.getContext());
                        if (info != null) {
                            SharedPreferencesUtil.setString(App.getContext(), "IDFA", info.getId());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts every ad stack in sequence: IronSource in demand-only mode for rewarded and
     * interstitial units, the brand-ad tool, MoPub with Pangle and IronSource mediation settings,
     * the MoPub interstitial and banner helpers, and finally the Display.io controller.
     */
    private void initAD() {
        IronSource.initISDemandOnly(this, UiUtils.getString(R.string.ironSource_appkey),
            IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
        AdBrandTool.getInstance().initAd(this);

        Map<String, String> pangleConfig = new HashMap<>();
        pangleConfig.put("app_id", UiUtils.getString(R.string.Pangle_ID));
        Map<String, String> ironSourceConfig = new HashMap<>();
        ironSourceConfig.put("\u200bapplicationKey\u200b", UiUtils.getString(R.string.ironSource_appkey));

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID")
            .withAdditionalNetwork(PangleAdapterConfiguration.class.getName())
            .withMediatedNetworkConfiguration(PangleAdapterConfiguration.class.getName(), pangleConfig)
            .withMediatedNetworkConfiguration(IronSourceAdapterConfiguration.class.getName(), ironSourceConfig)
            .build();
        // After MoPub finishes starting, the consent dialog is loaded and shown only when GDPR is
        // reported to apply and the SDK says consent is still needed. A null gdprApplies counts as
        // "does not apply".
        MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtils.i(TAG, "MoPub SDK initialized.");
                PersonalInfoManager mPersonalInfoManager = MoPub.getPersonalInformationManager();
                Boolean gdprApplies = mPersonalInfoManager.gdprApplies();
                // GDPR 地区需要先展示同意弹窗
                if (gdprApplies != null && gdprApplies && mPersonalInfoManager.shouldShowConsentDialog()) {
                    mPersonalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                        @Override
                        public void onConsentDialogLoaded() {
                            if (mPersonalInfoManager != null) {
                                mPersonalInfoManager.showConsentDialog();
                                MoPub.canCollectPersonalInformation();
                            }
                        }

                        @Override
                        public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode moPubErrorCode) {
                            System.out.println();
                        }
                    });
                }
            }
        });

        AdInterstitialTool.getInstance().initAd(this);
        AdBannerTool.getInstance().initAd();

        // The Display.io controller is a process-wide singleton, so it is initialised only once.
        // Later onCreate calls, such as after recreate, skip this block.
        Controller controller = Controller.getInstance();
        if (!controller.isInitialized()) {
            controller.setSdkInitListener(new SdkInitListener() {
                @Override
                public void onInit() {
                    System.out.println();
                }

                @Override
                public void onInitError(DIOError dioError) {
                    System.out.println();
                }
            });
            InitProperties properties = new InitProperties();
            properties.setDetailsRequired(false);
            properties.setChildCompliant(CompliantState.UNKNOWN);
            controller.init(this, properties, UiUtils.getString(R.string.Display_io_APPID));
            controller.setMultipleProcessApp(true);
        }
    }

    @Override
    public void onServiceStopped() {

    }


    /**
     * Examine mode is the reduced layout used whenever downloads are not enabled. It is computed
     * on each call, so it always follows the current DataSource state.
     */
    private boolean isExamine() {
        return !DataSource.isDowbload();


    }

    /**
     * A MAIN_COME_FROM value of 7 logs a local-music impression. The page set and the settings
     * icon are then chosen by mode, and finally any DownVideoBean passed in the intent is played.
     */
    private void initHomepages() {
        int mainComeForm = getIntent().getIntExtra("MAIN_COME_FROM", 1);
        // show_local_music_sh
        if (mainComeForm == 7) {
            PointEvent.show_local_music_sh(2, 5);
        }
        if (isExamine()) {
            initExaminePage();
        } else {
            initNormalPage();
        }


        if (isExamine()) {
            action_setting.setImageResource(R.drawable.e16paths_custom);
        } else {
            action_setting.setImageResource(R.drawable.k14border_property);
        }

        setJumpIntent(getIntent());
    }


    /**
     * Builds four pages. In en_US the order is [movie or search, home, my music, TV]; in other
     * locales it is [home, movie or search, my music, TV]. My music is therefore always page 2 and
     * TV always page 3, even when the TV tab is hidden because the movie switch is off.
     */
    private void initNormalPage() {
        mLlSetting.setVisibility(View.GONE);
        getMessageData();
        List<Fragment> fragments = new ArrayList<>();

        if (LanguageStringUtils.isEn_us()) {

            // The stored MOVIE_TYPE flag is copied into AdBrandTool before it is read, so the page
            // list and the later tab handlers agree on whether the movie tab exists.
            boolean movieTypeOn = (boolean) SPUtil.getData(this, "MOVIE_TYPE", false);
            AdBrandTool.getInstance().setMovieOpenOrOn(movieTypeOn);
            if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                rl_home_movie.setVisibility(View.VISIBLE);
                mRlTv.setVisibility(View.VISIBLE);
                rl_home_search.setVisibility(View.GONE);
                if (myMovieFragment == null) {
                    myMovieFragment = new MovieTabFragment();
                }
                fragments.add(myMovieFragment);
            } else {
                rl_home_movie.setVisibility(View.GONE);
                mRlTv.setVisibility(View.GONE);
                rl_home_search.setVisibility(View.VISIBLE);
                if (searchHomeTabFragment == null) {
                    searchHomeTabFragment = new SearchHomeTabFragment();
                }
                fragments.add(searchHomeTabFragment);
            }
            mLlHome.setVisibility(View.VISIBLE);
            mLlHomeNew.setVisibility(View.GONE);
            if (homePageFragment == null) {
                homePageFragment = new HomePageFragment();
            }
            fragments.add(homePageFragment);
        } else {
            action_home_search.setImageResource(R.drawable.a12insertion_evenings);
            action_home_movie.setImageResource(R.drawable.e25shovel_images);
            mLlHome.setVisibility(View.GONE);
            mLlHomeNew.setVisibility(View.VISIBLE);
            if (homePageFragment == null) {
                homePageFragment = new HomePageFragment();
            }
            fragments.add(homePageFragment);


            boolean movieTypeOn = (boolean) SPUtil.getData(this, "MOVIE_TYPE", false);
            AdBrandTool.getInstance().setMovieOpenOrOn(movieTypeOn);
            if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                rl_home_movie.setVisibility(View.VISIBLE);
                mRlTv.setVisibility(View.VISIBLE);
                rl_home_search.setVisibility(View.GONE);
                if (myMovieFragment == null) {
                    myMovieFragment = new MovieTabFragment();
                }
                fragments.add(myMovieFragment);
            } else {
                rl_home_movie.setVisibility(View.GONE);
                mRlTv.setVisibility(View.GONE);
                rl_home_search.setVisibility(View.VISIBLE);
                if (searchHomeTabFragment == null) {
                    searchHomeTabFragment = new SearchHomeTabFragment();
                }
                fragments.add(searchHomeTabFragment);
            }
        }

        if (myMusicFragment == null) {
            myMusicFragment = new MyMusicNewFragment();
        }
        fragments.add(myMusicFragment);

        if (tvTabFragment == null) {
            tvTabFragment = new TVTabFragment();
        }
        fragments.add(tvTabFragment);

        // Fragments the FragmentManager kept, for example from restored state after recreate, are
        // removed before a new adapter is installed, so stale instances do not sit beside the new
        // ones.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> existFragments = fm.getFragments();
        if (existFragments != null) {
            for (Fragment f : existFragments) {
                ft.remove(f);
            }
            ft.commit();
        }
        // Keeping every page alive means switching tabs never destroys a page or its state, at the
        // cost of holding all of them in memory.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));


        // The secondary toolbar title acts only while page 3 is current: it opens the radio
        // country list and logs the click.
        ly_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mViewPager.getCurrentItem();
                if (currentItem == 3) {
                    //进入电台页面
                    Intent intent = new Intent(MainActivity.this, RadioCountryActivity.class);
                    startActivity(intent);
                    PointEvent.home_radio_cl(2, "", "", "");

                }

            }
        });

        // Delegates to the radio fragment's filter dialog. It does nothing while radioFragment is
        // null.
        rl_radio_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioFragment != null) {
                    radioFragment.showScreenDialog();

                }
            }
        });
        title.setVisibility(View.VISIBLE);

        // On every selection the per-tab toolbar controls are hidden first. currentIndex is then
        // updated, and synSelect and initTabPos switch back on only what the new page needs.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ly_toolbar_title2.setVisibility(View.GONE);
                iv_icon_setting.setVisibility(View.GONE);
                rl_radio_screen.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                tv_movie_gosearch.setVisibility(View.GONE);
                iv_movie_screen.setVisibility(View.GONE);

                currentIndex = position;
                synSelect(currentIndex);
                initTabPos(currentIndex);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager does not report its first page to the listener, so the toolbar for page 0 is
        // set up here directly.
        initTabPos(0);
    }

    /**
     * Examine mode shows two pages, device storage and settings. Every other bottom tab is hidden,
     * and the home entry starts highlighted. The fragment cleanup and the all-pages-alive limit
     * work as in initNormalPage.
     */
    private void initExaminePage() {
        List<Fragment> fragments = new ArrayList<>();
        mLlHomeNew.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.GONE);
        rl_home_movie.setVisibility(View.GONE);
        rl_home_search.setVisibility(View.GONE);
        mRlTv.setVisibility(View.GONE);
        ll_me.setVisibility(View.GONE);
        mLlSetting.setVisibility(View.VISIBLE);


        home.setImageResource(R.drawable.i20parent_concerted);
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.white));


        if (deviceStorageFragment == null) {
            deviceStorageFragment = new DeviceStorageFragment();
        }
        fragments.add(deviceStorageFragment);

        if (settingFragment == null) {
            settingFragment = new SettingFragment();
        }
        fragments.add(settingFragment);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> existFragments = fm.getFragments();
        if (existFragments != null) {
            for (Fragment f : existFragments) {
                ft.remove(f);
            }
            ft.commit();
        }
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));


        // Replaces any earlier title click handler with one that does nothing in this mode.
        ly_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        title.setVisibility(View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                ly_toolbar_title2.setVisibility(View.GONE);
                iv_icon_setting.setVisibility(View.GONE);
                rl_radio_screen.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                tv_movie_gosearch.setVisibility(View.GONE);
                iv_movie_screen.setVisibility(View.GONE);

                currentIndex = position;
                synSelect(currentIndex);
                initTabPos(currentIndex);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTabPos(0);
    }


    /**
     * Routes toolbar setup to the handler for the current mode.
     */
    private void initTabPos(int index) {
        if (isExamine()) {
            initExamineTabPos(index);
        } else {
            initNormalTabPos(index);
        }
    }

    /**
     * Which index means what depends on the locale. In en_US, home is page 1 and movie or search
     * is page 0; elsewhere, home is page 0 and movie or search is page 1. TV (page 3) shares the
     * movie/search toolbar branch, and page 2 gets the my-music toolbar. For example, index 0 runs
     * the movie/search branch in en_US and the home branch otherwise.
     */
    private void initNormalTabPos(int index) {
        fl_notice.setVisibility(View.GONE);
        ivMine.setVisibility(View.GONE);
        if (LanguageStringUtils.isEn_us()) {
            // Home toolbar: the search box and the now-playing icon are shown, the title is
            // hidden, and the home fragment is told it was selected.
            if (index == 1) {
                switchShow(false);
                title.setVisibility(View.GONE);
                mTvGoSearch.setVisibility(View.VISIBLE);
                title.setText(R.string.app_name_bold);
                ivMine.setVisibility(View.GONE);
                mIvIconTask.setVisibility(View.GONE);
                mRlRight.setVisibility(View.VISIBLE);
                ivFeedback.setVisibility(View.GONE);
                mIvIconPlay.setVisibility(View.VISIBLE);
                rl_no_ads.setVisibility(View.GONE);
                AppUiHelper.setShowIVPlay(mIvIconPlay);
                isShowAdtimeType();
                if (homePageFragment != null) {
                    homePageFragment.mainChangeSelect();
                }
            }
            // The home fragment is told the new page index on every selection, not only when home
            // is chosen.
            if (homePageFragment != null) {
                homePageFragment.setWebviewType(index);
            }
            // The movie search entry appears only while the movie switch is on. Otherwise the
            // title, play icon and divider are hidden and the search page supplies its own header.
            if (index == 0 || index == 3) {
                ly_toolbar_title2.setVisibility(View.GONE);
                mTvGoSearch.setVisibility(View.GONE);
                ivFeedback.setVisibility(View.GONE);
                mRlRight.setVisibility(View.GONE);
                mIvIconTask.setVisibility(View.GONE);
                rl_no_ads.setVisibility(View.GONE);

                if (searchHomeTabFragment != null) {
                    searchHomeTabFragment.mainChangeSelect();
                }

                if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                    title.setVisibility(View.GONE);
                    title.setText(LanguageStringUtils.getInstance().getMyString(124));
                    mIvIconPlay.setVisibility(View.GONE);
                    mRlRight.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    tv_movie_gosearch.setVisibility(View.VISIBLE);
                    iv_movie_screen.setVisibility(View.GONE);
                    AppUiHelper.setShowIVPlay(mIvIconPlay);
                } else {
                    title.setVisibility(View.GONE);
                    mIvIconPlay.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
            }
        } else {
            if (index == 0) {
                switchShow(false);
                title.setVisibility(View.GONE);
                mTvGoSearch.setVisibility(View.VISIBLE);
                title.setText(R.string.app_name_bold);
                ivMine.setVisibility(View.GONE);
                mIvIconTask.setVisibility(View.GONE);
                mRlRight.setVisibility(View.VISIBLE);
                ivFeedback.setVisibility(View.GONE);
                mIvIconPlay.setVisibility(View.VISIBLE);
                rl_no_ads.setVisibility(View.GONE);
                AppUiHelper.setShowIVPlay(mIvIconPlay);
                isShowAdtimeType();
                if (homePageFragment != null) {
                    homePageFragment.mainChangeSelect();
                }
            }
            if (homePageFragment != null) {
                homePageFragment.setWebviewType(index);
            }


            if (index == 1 || index == 3) {
                ly_toolbar_title2.setVisibility(View.GONE);
                mTvGoSearch.setVisibility(View.GONE);
                ivFeedback.setVisibility(View.GONE);
                mRlRight.setVisibility(View.GONE);
                mIvIconTask.setVisibility(View.GONE);
                rl_no_ads.setVisibility(View.GONE);

                if (searchHomeTabFragment != null) {
                    searchHomeTabFragment.mainChangeSelect();
                }

                if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                    title.setVisibility(View.GONE);
                    title.setText(LanguageStringUtils.getInstance().getMyString(124));
                    mIvIconPlay.setVisibility(View.GONE);
                    mRlRight.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    tv_movie_gosearch.setVisibility(View.VISIBLE);
                    iv_movie_screen.setVisibility(View.GONE);
                    AppUiHelper.setShowIVPlay(mIvIconPlay);
                } else {
                    title.setVisibility(View.GONE);
                    mIvIconPlay.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
            }
        }


        // My music: the "me" badge is cleared, a VotEvent goes out on the bus, and the title,
        // notice frame, play icon and mine icon are shown.
        if (index == 2) {
            fl_notice.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            switchShow(false);
            if (myMusicFragment != null) {
                RxBus.getInstance().post(new VotEvent());
            }
            title.setText(R.string.myplay);
            title.setVisibility(View.VISIBLE);
            mTvGoSearch.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            mIvIconPlay.setVisibility(View.VISIBLE);
            ivMine.setVisibility(View.VISIBLE);
            rl_no_ads.setVisibility(View.GONE);
            iv_icon_setting.setVisibility(View.GONE);
            AppUiHelper.setShowIVPlay(mIvIconPlay);
            isShowAdtimeType();
            if (myMusicFragment != null) {
                myMusicFragment.mainChangeSelect(true);
            }
        }

    }

    /**
     * In examine mode every page shows the title with the play icon and hides the search box.
     * Index 0 is titled audio and tells the home fragment it was selected; index 1 is titled
     * settings.
     */
    private void initExamineTabPos(int index) {
        tv_setting.setText(getString(R.string.settings));
        if (homePageFragment != null) {
            homePageFragment.setWebviewType(index);
        }
        switchShow(false);
        title.setVisibility(View.VISIBLE);
        mTvGoSearch.setVisibility(View.GONE);
        ivFeedback.setVisibility(View.GONE);
        mRlRight.setVisibility(View.GONE);
        mIvIconTask.setVisibility(View.GONE);
        rl_no_ads.setVisibility(View.GONE);
        mIvIconPlay.setVisibility(View.VISIBLE);
        AppUiHelper.setShowIVPlay(mIvIconPlay);
        ivMine.setVisibility(View.GONE);
        isShowAdtimeType();
        if (index == 0) {
            title.setText(R.string.text_audio);
            if (homePageFragment != null) {
                homePageFragment.mainChangeSelect();
            }
        } else if (index == 1) {
            title.setText(R.string.settings);
        }
    }

    //限时领取入口
    private void isShowAdtimeType() {
        iv_icon_adtime.setVisibility(View.GONE);
    }

    /**
     * Routes bottom-bar highlighting to the handler for the current mode.
     */
    private void synSelect(int position) {
        if (isExamine()) {
            initExamineSelect(position);
        } else {
            initNormalSelect(position);
        }

    }

    /**
     * Each case first resets every tab to the inactive icon and grey text, then highlights one
     * tab. Cases follow the same locale-dependent page order as initNormalPage, so page 0 lights
     * the movie or search tab in en_US and the home tab elsewhere.
     */
    private void initNormalSelect(int position) {
        switch (position) {
            case 0:
                if (LanguageStringUtils.isEn_us()) {

                    resetNormalUi();
                    if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                        action_home_movie.setImageResource(R.drawable.s13creative_forward);
                        tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else {
                        action_home_search.setImageResource(R.drawable.b0length_increased);
                        tv_home_search.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }

                } else {
                    resetNormalUi();
                    homeNew.setImageResource(R.drawable.i20parent_concerted);
                    tv_home_new.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
            case 1:
                if (LanguageStringUtils.isEn_us()) {

                    resetNormalUi();
                    home.setImageResource(R.drawable.i20parent_concerted);
                    tv_home.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    resetNormalUi();
                    if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                        action_home_movie.setImageResource(R.drawable.s13creative_forward);
                        tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else {
                        action_home_search.setImageResource(R.drawable.b0length_increased);
                        tv_home_search.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }
                }
                break;
            case 2:
                resetNormalUi();
                me.setImageResource(R.drawable.o16session_cancel);
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 3:
                resetNormalUi();
                action_tv.setImageResource(R.drawable.t2vertical_stall);
                tv_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }


    }

    /**
     * Examine mode has two pages: 0 highlights home, 1 highlights settings.
     */
    private void initExamineSelect(int position) {
        switch (position) {
            case 0:
                resetNormalUi();
                home.setImageResource(R.drawable.i20parent_concerted);
                tv_home.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 1:
                resetNormalUi();
                action_setting.setImageResource(R.drawable.k3mediation_settings);
                tv_setting.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }


    /**
     * Puts every bottom-bar icon back to its inactive drawable and every label back to grey, so
     * exactly one tab is highlighted after a select method runs. The settings icon's drawable
     * depends on the mode.
     */
    private void resetNormalUi() {
        action_tv.setImageResource(R.drawable.x25agent_subscribe);
        home.setImageResource(R.drawable.h3crosses_three);
        homeNew.setImageResource(R.drawable.h3crosses_three);
        me.setImageResource(R.drawable.e18side_keys);

        if (isExamine()) {
            action_setting.setImageResource(R.drawable.e16paths_custom);
        } else {
            action_setting.setImageResource(R.drawable.k14border_property);
        }

        action_home_search.setImageResource(R.drawable.a12insertion_evenings);
        action_home_movie.setImageResource(R.drawable.e25shovel_images);

        tv_home.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));
        tv_mine.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));
        tv_setting.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));
        tv_home_new.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));
        tv_tv.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));

        tv_home_search.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));
        tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.color_aaaaaa));
    }

    /**
     * Maps the tapped bottom tab to a page index. An index at or beyond the adapter's page count
     * is ignored, so a tab that has no page in the current layout does nothing. The jump is not
     * animated, and the pager listener then updates the bar and toolbar.
     */
    @OnClick({R.id.ll_home, R.id.ll_setting, R.id.ll_me, R.id.rl_tv, R.id.rl_home_search, R.id.rl_home_movie, R.id.ll_home_new})
    public void onAction(View view) {
        int target = isExamine() ? getExamineId(view, 0) : getNormalId(view, 0);

        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter()
            .getCount() > target) {
            mViewPager.setCurrentItem(target, false);
        }
    }

    /**
     * The id parameter is the fallback: any view not listed returns it unchanged (0 here).
     * Settings and TV both map to page 3. Search and movie map to page 0 in en_US and page 1
     * elsewhere, matching the order built by initNormalPage.
     */
    private int getNormalId(View view, int id) {
        if (LanguageStringUtils.isEn_us()) {
            switch (view.getId()) {
                case R.id.ll_home:
                case R.id.ll_home_new:
                    id = 1;
                    break;
                case R.id.ll_me:
                    id = 2;
                    break;
                case R.id.ll_setting:
                case R.id.rl_tv:
                    id = 3;
                    break;
                case R.id.rl_home_search:
                case R.id.rl_home_movie:
                    id = 0;
                    break;
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.ll_home:
                case R.id.ll_home_new:
                    id = 0;
                    break;
                case R.id.ll_me:
                    id = 2;
                    break;
                case R.id.ll_setting:
                case R.id.rl_tv:
                    id = 3;
                    break;
                default:
                    break;
                case R.id.rl_home_search:
                case R.id.rl_home_movie:
                    id = 1;
            }
        }


        return id;
    }

    /**
     * Home maps to 0 and settings to 1. The settings case falls into default, which only breaks,
     * so the result is the same; any other view returns the fallback 0.
     */
    private int getExamineId(View view, int id) {
        switch (view.getId()) {
            case R.id.ll_home:
            case R.id.ll_home_new:
                id = 0;
                break;
            case R.id.ll_setting:
                id = 1;
            default:
                break;
        }
        return id;
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long mPreTime;

    /**
     * While any of the song, movie or series downloaders is active, back asks for confirmation
     * first. Otherwise it follows the press-twice-to-exit rule.
     */
    @Override
    public void onBackPressed() {
        boolean downloading = AddDataUtils.getInstance().isDownloading();
        boolean movieDownloading = MovieUtils.getInstance().isDownloading();
        boolean seriesDownloading = MovieTVSeriesUtils.getInstance().isDownloading();
        if (downloading || movieDownloading || seriesDownloading) {
            showDownloaddingDialog();
        } else {
            exitOnSecondBack();
        }
    }

    /**
     * Confirming calls the base onBackPressed directly, skipping the double-press check, so one
     * confirmation leaves the screen.
     */
    private void showDownloaddingDialog() {
        DownloaddingBackDialog dialog = new DownloaddingBackDialog(this);
        dialog.setOnYesClickLister(new DownloaddingBackDialog.onYesClickLister() {
            @Override
            public void onYes() {
                MainActivity.super.onBackPressed();
            }

            @Override
            public void tv_cloae() {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A press more than 2000 ms after the previous hint shows the hint again and restarts the
     * window. For example, with mPreTime 0 a press at 10000 shows the toast, and a second press at
     * 11500 (1500 ms later) exits. Before exiting, the background radio player is told to close
     * unless music is playing.
     */
    private void exitOnSecondBack() {

        SPUtil.saveData(App.getInstance(), "is_first_in_app", false);
        if ((System.currentTimeMillis() - mPreTime) > 2000) {
            ToastAUtil.showToast(this, getString(R.string.double_click_exit));
            mPreTime = System.currentTimeMillis();
        } else {
            boolean isplay = BasePlayer.musicplayerIsPlaying;
            if (!isplay) {
                Intent closeintent = new Intent("com.music.tunerradio.player.BackgroundRadioPlayer.CLOSE");
                sendBroadcast(closeintent);

            }
            super.onBackPressed();

        }
    }

    /**
     * Logs the tap, opens the local player screen, and broadcasts the CHONGQI action to whichever
     * receivers listen for it.
     */
    @OnClick(R.id.iv_icon_play)
    public void onViewClicked() {
        PointEvent.youngtunes_home_cl_plus("2");
        UIHelper.goLocalByIcon(this, 102, 1);
        Intent intent = new Intent();
        intent.setAction("com.music.tunerradio.youtobe.CHONGQI");
        sendBroadcast(intent);

    }

    /*
     * 初始化播放状态
     * */
    private void initPlayingList() {
        UIHelper.initPlayingList(this);
    }

    /*
     * 反馈弹窗
     * */
    @OnClick(R.id.iv_feedback)
    public void onfeedBackClickd() {
        PointEvent.show_local_music_cl(1, 0, 5, 5, "");
        Intent intent = new Intent(this, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.FEEDBACK.getValue());
        startActivity(intent);
    }

    /**
     * Asks the download page, by broadcast, to enter its edit-all mode.
     */
    @OnClick(R.id.iv_edit_editall)
    public void onViewTask() {
        PointEvent.show_local_music_cl(1, 0, 7, 5, "");
        BroadcastUtil.send("DownloadPageFra_EditMore");
    }

    /**
     * Marks the entry source as "3" in preferences before opening local MV download search.
     */
    @OnClick(R.id.iv_edit_search)
    public void onViewSearch() {
        PointEvent.show_local_music_cl(1, 0, 6, 5, "");
        SPUtil.saveData(MainActivity.this, "source", "3");
        UIHelper.goLocalMVDownload(this);
    }


    /**
     * Shows the progress dialog and logs the reward-entry click.
     */
    @OnClick(R.id.iv_icon_adtime)
    public void onViewAdTime() {
        //弹限时领取
        showProgressDialog(0);
        PointEvent.youngtunes_home_cl_new(33, "0", "0", false, "0");
    }


    /**
     * Opens search with the word currently shown in the scroller as the default query. A source of
     * 6 means the notification shortcut opened it; that case skips the home-click analytics. The
     * source is reset to 1 afterwards, so later taps count as ordinary ones.
     */
    @OnClick(R.id.tv_gosearch)
    public void goSearch() {
        String defaultSearchText = sc_scrolltextview.getText();

        Intent intent = new Intent(this, SearchMainActivity.class);

        intent.putExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT, defaultSearchText);
        intent.putExtra("source", quickSearchSource);
        startActivity(intent);
        RxBus.getInstance().post("SWITCH_TO_SEARCH");
        if (quickSearchSource != 6) {
            PointEvent.youngtunes_home_cl_plus("3");
        }
        quickSearchSource = 1;
    }

    /**
     * Opens movie search. For analytics, sub-page 0 of the movie fragment is reported as 3; other
     * sub-pages are reported as they are. The source handling matches goSearch.
     */
    @OnClick(R.id.tv_movie_gosearch)
    public void goSearchMovie() {
        Intent intent = new Intent(this, SearchMovieActivity.class);
        intent.putExtra("source", quickSearchSource);
        startActivity(intent);
        if (myMovieFragment != null) {
            int i = myMovieFragment.getTabFragmentPage();
            if (i==0){
                i=3;
            }
            if (quickSearchSource != 6) {
                PointEvent.home_movies_cl(2, "", "", "", "", i);
            }
        }

        quickSearchSource = 1;
    }

    /**
     * Search entry source: 1 for ordinary taps, 6 while a notification shortcut is being handled.
     */
    private int quickSearchSource = 1;

    //是否显示激励视频小红点
    private void isShowRewardVudeiRedPoint() {
        float time = (float) SPUtil.getData(this, "ADTIME_TIME_NEW4", 0f);
        long currenttime = new Date().getTime();
        long videoendTime = (long) SPUtil.getData(this, "ADTIME_REWARDED_VIDEOS_END_TIME", 0L);
        boolean criticalPoint = time * 1000f * 60 * 60 <= (currenttime - videoendTime);

        if (videoendTime == 0 || criticalPoint) {
            if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")) {
                this.view_down_dot.setVisibility(View.VISIBLE);
            } else {
                this.view_down_dot.setVisibility(View.GONE);
            }
        } else {
            this.view_down_dot.setVisibility(View.GONE);
        }
    }

    /**
     * isForeground is raised before super.onResume. The base class and the page fragments may run
     * during super.onResume and read the flag.
     */
    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        if (isClickSetting) {
            isClickSetting = false;
        }
        AppUiHelper.setShowIVPlay(mIvIconPlay);
        // A "home" event is posted only while page 0 is current, so the fragment on that page can
        // refresh on return.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            RxBus.getInstance().post("home");
        }
        refreshMePoint();
        // MoPub expects its resume, pause and stop hooks to mirror the activity lifecycle. A
        // rewarded ad is requested on each resume before the dot check.
        MoPub.onResume(this);
        AdRewardedVideoTool.getInstance().loadAd();
        isShowRewardVudeiRedPoint();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 分享或去广告
     */
    @OnClick({R.id.iv_share, R.id.rl_no_ads})
    public void onMainClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                ShareUtils.shareAllNew(this, "app", "", 3);
                PointEvent.youngtunes_home_cl_plus("1");

                break;
            case R.id.rl_no_ads:
                if (UserHelper.isLogin()) {
                    PointEvent.selfpage_cl_new(2, 14);
                } else {
                    PointEvent.selfpage_cl_new(1, 14);
                }
                showAdRewardedDialog(2);
                break;
        }
    }


    /**
     * The first time, a NoAdsDialog explains the offer, and ADTIME_REWARDED_FIRST_SHOW is saved as
     * soon as it is shown, so every later tap goes straight to the ad. The rewarded impression is
     * logged only when an ad is ready, while showAd is called either way.
     */
    private void showAdRewardedDialog(int source) {
        boolean isFirstshow = (boolean) SPUtil.getData(App.getContext(), "ADTIME_REWARDED_FIRST_SHOW", false);
        if (isFirstshow) {

            if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")) {
                PointEvent.rewarded_sh(source);
            }
            AdRewardedVideoTool.getInstance().showAd();
        } else {
            NoAdsDialog adsDialog = new NoAdsDialog(this, new NoAdsDialog.OnCallBack() {
                @Override
                public void onRemoveAds() {
                    if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")) {
                        PointEvent.rewarded_sh(source);
                    }
                    AdRewardedVideoTool.getInstance().showAd();
                }

                @Override
                public void onClose() {

                }
            });
            adsDialog.show();


            SPUtil.saveData(App.getContext(), "ADTIME_REWARDED_FIRST_SHOW", true);
        }
    }

    /**
     * 搜索框动画
     *
     * @param isShow 是否显示
     */
    private void switchShow(boolean isShow) {
        if (isShow) {
            if (mLlSearch.getVisibility() != View.VISIBLE) {
                mIvIconPlay.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                mRlRight.setVisibility(View.GONE);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(200);
                mLlSearch.startAnimation(scaleAnimation);
                mLlSearch.setVisibility(View.VISIBLE);

            }

        } else {
            if (mLlSearch.getVisibility() != View.GONE) {
                mIvIconPlay.setVisibility(View.VISIBLE);
                AppUiHelper.setShowIVPlay(mIvIconPlay);
                isShowAdtimeType();
                title.setVisibility(View.VISIBLE);
                mRlRight.setVisibility(View.VISIBLE);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1f, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(200);
                mLlSearch.startAnimation(scaleAnimation);
                mLlSearch.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs only with downloads enabled. The cf value is stored in the static
     * FileUtils.functionName, and a new-app guide dialog appears when gd_nstll is present with a
     * non-zero status. A failure is ignored.
     */
    private void getShareData() {

        if (!DataSource.isDowbload()) {
            return;
        }
        AppNetApi.take_part_info(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                ShareDescBean bean = GsonUtils.jsonToBean(body, ShareDescBean.class);
                if (bean.getData() != null) {
                    FileUtils.functionName = bean.getData().getCf();
                    if (bean.getData().getGd_nstll() != null && bean.getData().getGd_nstll().getStatus() != 0) {
                        new GuideNewAppDialog(MainActivity.this, bean.getData().getGd_nstll()).show();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println();
            }
        });

    }


    /**
     * initjs is stored before setCMDJS runs, because setCMDJS reads FileUtils.initjs and returns
     * early while it is empty. The remaining fields go into AdBrandTool and static fields,
     * inter_screen_ad_secs is saved as ADTIME_TIME_NEW3, and android_reg replaces
     * YoutubeStreamExtractor.REGEXES exactly as received. On failure ADTIME_TIME_NEW3 is reset to
     * 0.
     */
    private void getAdTimeTimes() {
        AppNetApi.getAdTimeTimesInfo(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                AdTimeDateBean adTimeDateBean = GsonUtils.jsonToBean(body, AdTimeDateBean.class);
                AdTimeDateBean.DataBean data = adTimeDateBean.data;
                if (data != null) {
                    FileUtils.initjs = data.initjs;
                }
                setCMDJS();
                if (data != null) {
                    // A brand_ad value of exactly 1 turns brand ads on; any other value turns them
                    // off.
                    if (data.brand_ad == 1) {
                        AdBrandTool.getInstance().setIsShow(true);
                    } else {
                        AdBrandTool.getInstance().setIsShow(false);
                    }
                    AdBrandTool.getInstance().xcd_availble = data.xcd_availble;
                    AdBrandTool.getInstance().playlist_reg = data.playlist_reg;
                    AdBrandTool.getInstance().banner_ad_secs = data.banner_ad_secs;
                    AdBrandTool.getInstance().mreward = data.mreward;
                    AdBrandTool.getInstance().myd = data.myd;
                    if (data.whale_regular != null) {
                        AdBrandTool.getInstance().setWhale_regular(data.whale_regular);

                    }
                    SPUtil.saveData(MainActivity.this, "ADTIME_TIME_NEW3", data.inter_screen_ad_secs);

                    if (data.head_link != null && data.head_link.link_3 != null) {
                        type_video = data.head_link.link_3;
                    }
                    YoutubeStreamExtractor.REGEXES = data.android_reg;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                SPUtil.saveData(MainActivity.this, "ADTIME_TIME_NEW3", 0);
            }
        });
    }


    /**
     * Replaces the web fragment's static start page only when the response carries a non-empty
     * ymainpage; otherwise the existing value stays.
     */
    private void getYoutubeBaseUrl() {

        AppNetApi.content_strategy(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                YoutuebBaseUrlBean ymainpageBean = GsonUtils.jsonToBean(body, YoutuebBaseUrlBean.class);
                if (ymainpageBean != null && ymainpageBean.data != null && !TextUtils.isEmpty(ymainpageBean.data.ymainpage)) {
                    YoutubeWebViewFragment.mBaseurl = ymainpageBean.data.ymainpage;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println();
            }
        });

    }


    /**
     * 获取消息数量
     */
    // 这个接口是设置小红点，展示有几个新消息的
    private void getMessageData() {
        long installTime = (long) SPUtil.getData(MainActivity.this, "FIRST_INSTALL_TIME", 0L);
        String last_time = App.mACache.getAsString("LAST_NOTICE_TIME_NEW");
        long lastNoticetime = (TextUtils.isEmpty(last_time)) ? installTime : Long.valueOf(last_time);
        DataSource.onGetNoticeList(String.valueOf(lastNoticetime), new ICallback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                super.onResponse(call, response);
                MessageBean messageBean = response.body();
                if (messageBean != null && messageBean.getData() != null && messageBean.getData().size() > 0) {
                    RxBus.getInstance().post(new NoticeEvent(messageBean.getData().size()));
                    //保存最后
                    MessageBean.DataBean dataBean = messageBean.getData().get(0);
                    App.mACache.put("LAST_NOTICE_TIME_NEW", dataBean.getPush_time());

                    List<MessageBean.DataBean> list = messageBean.getData();
                    AppRepository.getInstance().insertNotices(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Request code 101 broadcasts a download-page filter refresh. Every result is also passed to
     * the Facebook callback manager and re-checks the red points.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            BroadcastUtil.send("DownloadPageFra_Refresh_Fliter");
        }
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        refreshMePoint();
    }

    private void initRedPointLocal() {
        SharedPreferencesUtil.getInt(App.getInstance().getApplicationContext(), "SCAN_SIZE", -1);
    }

    /**
     * Navigation extras from a new intent are handled on the already-running instance.
     * GO_MAIN_INDEX 0 is ignored. Because every page stays attached, the pager's child count
     * matches its page count once the pages are laid out.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
        if (intent != null) {
            int index = intent.getIntExtra("GO_MAIN_INDEX", 0);
            if (index < mViewPager.getChildCount() && index != 0) {
                mViewPager.setCurrentItem(index, false);
            }
        }
        setJumpIntent(intent);
        initNavitaion(intent);

    }

    /**
     * Plays a DownVideoBean passed under GO_MAIN_PLAY. MUSIC_TYPE is set to 0 for audio and 1 for
     * video, the return flags are raised, and the player receives a one-song list built from the
     * bean. Any exception, such as a ClassCastException from a different Serializable, is
     * swallowed, so a bad extra simply does nothing.
     */
    private void setJumpIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            DownVideoBean vedio = (DownVideoBean) intent.getSerializableExtra("GO_MAIN_PLAY");
            if (vedio != null) {
                if (vedio.isAudio) {
                    SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE", 0);
                } else {
                    SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE", 1);
                }
                SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE2", true);
                SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE_GO_BACK", true);
                List<LocalSong> localSongs = new ArrayList<>();
                LocalSong song = new LocalSong();
                song.setFileName(vedio.getFileName());
                song.setAbsPath(vedio.getAddress());
                song.setMusicId(vedio.getYoutubeId());
                song.setnId(vedio.getId());
                localSongs.add(song);
                UIHelper.gotoPlayerActivity(this, vedio.getAddress(), 3,
                    vedio.getId(), 0, 106, 3, localSongs);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A URI containing "page.link" only sets the priority flag. Any other URI is turned into a
     * file path, trying getFilePathFromURI first and falling back to getRealPathFromUri when that
     * path is not a media file. Audio opens the storage player with a URI-encoded path; video
     * opens the full-screen player. Errors while resolving are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri mediaUri = intent.getData();
        if (mediaUri != null) {

            String uri = mediaUri.toString();
            if (uri.contains("page.link")) {
                SPUtil.saveData(MainActivity.this, "PRIORITY_SWITCH_STATUS", true);
            } else {
                try {
                    String mediaPath = FileUtils.getFilePathFromURI(this, mediaUri);
                    if (FileUtils.isAudioFile(mediaPath) || FileUtils.isVideoFile(mediaPath)) {
                    } else {
                        mediaPath = FileUtils.getRealPathFromUri(this, mediaUri);
                    }
                    if (FileUtils.isAudioFile(mediaPath)) {
                        SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE2", false);
                        List<LocalMusic> localMusics = new ArrayList<>();
                        LocalMusic localSong = new LocalMusic();
                        localSong.setName(FileUtils.getFileName(mediaPath));
                        localSong.setLocalPath(Uri.encode(mediaPath));
                        localMusics.add(localSong);
                        UIHelper.gotoPlayerStorageActivity(this, localMusics, 0, 118, 3);
                    } else if (FileUtils.isVideoFile(mediaPath)) {
                        PointEvent.youngtunes_song_play_sh(2, 118, mediaPath);
                        BackgroundPlayerFullScreenActivity
                            .startMyActivity(this, FileUtils.getFileName(mediaPath), mediaPath);
                    }
                } catch (Exception e) {
                    // 没有文件数据
                }
            }


        }

    }


    /**
     * Red-point receiver for the custom REDPOINT action, registered in onCreate and released in
     * onDestroy.
     */
    RedPointReceiver receiver;

    private void initRedPointReceiver() {
        receiver = new RedPointReceiver();
        IntentFilter filter = new IntentFilter("com.music.tunerradio.REDPOINT");
        registerReceiver(receiver, filter);
    }

    private void unregRedPointReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * The PlayerEventListener callbacks are implemented with empty bodies.
     */
    @Override
    public void onPlayBackError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffle,
                                 PlaybackParameters playbackParameters) {

    }

    @Override
    public void onProgressUpdate(int progress, int duration, int bufferPercent, String formatEta) {

    }

    @Override
    public void onMetadataUpdate(PlayQueueItem playQueueItem) {

    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Layout installed by the base activity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.m4state_edge;
    }

    /**
     * Handles app-wide RxBus events on the main thread. PlayEvent is skipped, and NoticeEvent is
     * tested by type before any equals() check against strings. A count of 0 leaves the badges as
     * they are. DOWN_POINT and a RedPointBean with a point show the "me" badge except while page 2
     * is current; "download_editall" shows the edit icon only when currentIndex is 1;
     * "double_finsh" closes the activity. Events that match nothing are ignored.
     */
    @Override
    protected Subscription subscribeEvents() {

        return RxBus.getInstance().toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(o -> {
                if (!(o instanceof PlayEvent)) {//是否是播放Event
                    if (o instanceof NoticeEvent) {//是否通知有新的消息
                        int mCount = ((NoticeEvent) o).mCount;
                        if (mCount > 0) {
                            tv_message_size.setVisibility(View.VISIBLE);
                            tv_message_size.setText("" + mCount);
                            tvMeDownedNew.setVisibility(View.VISIBLE);
                        }
                    } else if (o.equals("islogin") || o instanceof PlayListUpdatedEvent) {//登录状态改变
                    } else if (o.equals("RX_RED_POINT") || o.equals("HOME_RED_POINT")) {//刷新小红点
                        refreshMePoint();
                    } else if (o.equals("REFRESH_SCAN")) {
                        initRedPointLocal();
                    } else {
                        if (o.equals("TIME_SLEEP_TIME_START")) {
                            //定时播放更新
                        } else if (o.equals("DOWN_POINT")) {
                            if (mViewPager != null && mViewPager.getCurrentItem() == 2) {
                                tvMeDownedNew.setVisibility(View.GONE);
                            } else {
                                tvMeDownedNew.setVisibility(View.VISIBLE);
                            }

                        } else if (o.equals("download_editall")) {

                            if (currentIndex == 1) {
                                mIvIconTask.setVisibility(View.VISIBLE);
                            }

                        } else if (o.equals("download_editall_no")) {
                            mIvIconTask.setVisibility(View.GONE);
                        } else if (o.equals("double_finsh")) {
                            finish();
                        }
                        else if (o instanceof RedPointBean) {
                            if (((RedPointBean) o).isHasPoint()) {
                                if (mViewPager != null && mViewPager.getCurrentItem() == 2) {
                                    tvMeDownedNew.setVisibility(View.GONE);
                                } else {
                                    tvMeDownedNew.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            })
            .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Callback that another component registers through setShowListener.
     */
    public interface ShowListener {

        void show(boolean isShow);
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }


    /**
     * Reads the IS_LOGIN flag from the app cache, queries the red-point state on an io thread, and
     * delivers it on the main thread. Errors are swallowed.
     */
    private void refreshMePoint() {
        boolean isLogin = (boolean) App.mACache.get("IS_LOGIN", false);
        AppRepository.getInstance().selectAllRedPoint(isLogin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    //是否有红点
                }
            });
    }

    /**
     * Installs the toolbar as the action bar and sets the default header: bold app name hidden,
     * search entry visible, edit icon hidden.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        title.setText(R.string.app_name_bold);
        title.setVisibility(View.GONE);
        mIvIconTask.setVisibility(View.GONE);
        mTvGoSearch.setVisibility(View.VISIBLE);

    }

    /**
     * Static value filled from head_link.link_3 by getAdTimeTimes; it stays null until that
     * response arrives.
     */
    public static String type_video;


    /**
     * Downloads the script URL held in FileUtils.initjs and stores the response body in
     * FileUtils.JsContext. An empty URL skips the request, and a failure leaves the previous
     * content.
     */
    private void setCMDJS() {
        if (TextUtils.isEmpty(FileUtils.initjs)) {
            return;
        }
        AppNetApi.sendurl(FileUtils.initjs, new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                System.out.println();
                FileUtils.JsContext = body;
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println();

            }
        });
    }

    /**
     * The cache file lives at <language dir>/<versionCode>/<versionCode><lang>.txt; for example,
     * version code 57 and language "en" give 57en.txt in folder 57. The download runs only when
     * that file is missing or empty. On success the strings are written, the table is reloaded and
     * the activity is recreated so every label uses them. Analytics record 1 for a non-empty body
     * and 2 for an empty one.
     */
    private void getLanguageStringData() {
        String multi_lang_text_path = Config.getLanguageStringPath() + File.separator + SdkUtils.getAppVersionCode(UiUtils.getContext()) +
            File.separator;
        String multi_lang_text_savename = SdkUtils.getAppVersionCode(UiUtils.getContext()) + VersionUtil.getLang() + ".txt";
        if (TextUtils.isEmpty(FileUtils.getFileContent(new File(multi_lang_text_path + multi_lang_text_savename)))) {
            AppNetApi.multi_lang_text(new ApiListener() {
                @Override
                public void onSuccess(int code, String body) {

                    if (!TextUtils.isEmpty(body)) {

                        PointEvent.movie_switch(1, 3, movie_switch_source);
                    } else {

                        PointEvent.movie_switch(2, 3, movie_switch_source);
                    }
                    dismissProgressDialog();
                    FileUtils.writeTxtToFile(body, multi_lang_text_path, multi_lang_text_savename);
                    LanguageStringUtils.getInstance().init();
                    MainActivity.this.recreate();
                    btn_retry.setVisibility(View.GONE);

                }

                // A failed download shows the retry button and records result 3; the retry runs
                // with source 2.
                @Override
                public void onFailed(int code, String msg) {

                    dismissProgressDialog();
                    btn_retry.setVisibility(View.VISIBLE);
                    PointEvent.movie_switch(3, 3, movie_switch_source);
                }
            });

        }
    }

    @BindView(R.id.btn_retry)
    Button btn_retry;


    /**
     * Applies the server switches, and every change to a stored flag sets refresh. For the same
     * server answer, the next run after recreate finds the stored values equal and leaves refresh
     * false, so recreation does not loop. Each tab decision compares a resolution field with one
     * fixed string.
     */
    private void loadBusinessMode() {
        AppNetApi.getBussinessDownLoad(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                SwitchBean bean = GsonUtils.jsonToBean(body, SwitchBean.class);
                if (bean != null && bean.getStatus() == 200 && bean.getData() != null) {
                    if (bean != null && bean.getData() != null) {
                        if (bean.getData() != null) {
                            // ADTIME_TIME_NEW4 holds the rewarded-video interval read by
                            // isShowRewardVudeiRedPoint.
                            SPUtil.saveData(MainActivity.this, "ADTIME_TIME_NEW4", bean.getData().prize_video_time);
                        }
                        // 是否显示激励视频
                        if (bean.getData().getTab7() != null) {
                            if (bean.getData().getTab7().resolution.equals("15712*174")) {
                                AdBrandTool.getInstance().setIncentive_video(true);
                            } else {
                                AdBrandTool.getInstance().setIncentive_video(false);
                            }
                            if (homePageFragment != null) {
                                homePageFragment.jilishipisShow();
                            }
                        }
                        // tab5 控制首页webview页面类型
                        boolean refresh = false;
                        // Tab5 selects the home web-view type (1 on a match, 0 otherwise); the
                        // screen is rebuilt only when the stored value changes.
                        if (bean.getData().getTab5() != null) {
                            int webviewtype = bean.getData().getTab5().resolution.equals("15712*174") ? 1 : 0;

                            if (webviewtype != (int) SPUtil.getData(MainActivity.this, "WEBVIEW_TYPE", 0)) {
                                SPUtil.saveData(MainActivity.this, "WEBVIEW_TYPE", webviewtype);
                                refresh = true;
                            }
                        }
                        if (bean.getData().getTab9() != null) {
                            //这里控制电影和品牌广告
                            AdBrandTool.getInstance().setTab9(bean.getData().getTab9());
                        }


                        // Movie switch, in three cases. With MOVIE_TYPE false, the movie tab is
                        // turned on only when both resolution and resolution_tmp match and it is
                        // not already on; otherwise it is recorded as off. With MOVIE_TYPE true
                        // and resolution_tmp not matching, the tab stays on if resolution matches
                        // and is turned off otherwise. With MOVIE_TYPE true and resolution_tmp
                        // matching, nothing changes.
                        if (bean.getData().getTab9() != null) {
                            int resolution = bean.getData().getTab9().resolution.equals("15712*174") ? 1 : 0;
                            int resolution_tmp = bean.getData().getTab9().resolution_tmp.equals("15712*174") ? 1 : 0;
                            int resolution_tmp_two = bean.getData().getTab9().resolution_tmp_tt.equals("15712*174") ? 1 : 0;
                            boolean movieType = (boolean) SPUtil.getData(MainActivity.this, "MOVIE_TYPE", false);
                            Log.d("main_resolution", "resolution==" + resolution + "resolution_tmp==" +
                                resolution_tmp + "MOVIE_TYPE==" + movieType);

                            if (!movieType) {
                                if (resolution == 1 && resolution_tmp == 1
                                    && !AdBrandTool.getInstance().getMovieOpenOrOn()) {
                                    PointEvent.movie_switch(1, 2, movie_switch_source);
                                    AdBrandTool.getInstance().setMovieOpenOrOn(true);
                                    SPUtil.saveData(MainActivity.this, "MOVIE_TYPE", true);
                                    refresh = true;
                                } else {
                                    PointEvent.movie_switch(2, 2, movie_switch_source);
                                    AdBrandTool.getInstance().setMovieOpenOrOn(false);
                                    SPUtil.saveData(MainActivity.this, "MOVIE_TYPE", false);
                                }
                            } else if (resolution_tmp != 1) {
                                if (resolution == 1) {
                                    AdBrandTool.getInstance().setMovieOpenOrOn(true);
                                } else {
                                    AdBrandTool.getInstance().setMovieOpenOrOn(false);
                                    SPUtil.saveData(MainActivity.this, "MOVIE_TYPE", false);
                                    refresh = true;
                                }
                            }

                            // MTT_TYPE picks the main search label in setViewText, so a change
                            // also rebuilds the screen.
                            if (resolution_tmp_two != (int) SPUtil.getData(MainActivity.this, "MTT_TYPE", 0)) {
                                SPUtil.saveData(MainActivity.this, "MTT_TYPE", resolution_tmp_two);
                                refresh = true;
                            }

                        }


                        // Download mode is read from the first tab1 entry only. Once DOWNLOAD_MODE
                        // is stored as true it is never cleared here; later runs only fetch the
                        // language text again while DataSource still reports downloads as off. On
                        // first enabling, the raw resolution string is saved and the language text
                        // is fetched.
                        if (bean.getData().getTab1() != null && bean.getData().getTab1().getData() != null) {
                            if (!SharedPreferencesUtil.getBoolean(MainActivity.this, "DOWNLOAD_MODE", false)) {
                                int isOpenDown = bean.getData().getTab1().getData().get(0).getResolution().equals("15712*174") ? 1 : 0;
                                Log.d("main_resolution", "isOpenDown==" + isOpenDown);
                                String isOpenDownResolution = bean.getData().getTab1().getData().get(0).getResolution();
                                SharedPreferencesUtil.setString(MainActivity.this, "DOWNLOAD_Resolution", isOpenDownResolution);

                                if (isOpenDown == 1) {
                                    PointEvent.movie_switch(1, 1, movie_switch_source);
                                    SharedPreferencesUtil.setBoolean(MainActivity.this, "DOWNLOAD_MODE", true);
                                    getLanguageStringData();
                                    refresh = true;
                                } else {
                                    PointEvent.movie_switch(2, 1, movie_switch_source);
                                }
                            } else {
                                if (!DataSource.isDowbload()) {
                                    getLanguageStringData();
                                }

                            }
                        }

                        // Recreating runs onCreate again, so initHomepages builds the pages from
                        // the updated flags.
                        if (refresh) {
                            MainActivity.this.recreate();
                        }

                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {

                System.out.println();

            }
        });
    }


    /**
     * Needs at least two status entries. The first entry with status "0" for page "2" starts the
     * guide lookup; a network failure starts it too, while an unusable response starts nothing.
     */
    private void getCloundControl() {
        DataSource.checkStatus(new ICallback<CheckStatusBean>() {
            @Override
            public void onResponse(Call<CheckStatusBean> call, Response<CheckStatusBean> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null ||
                    response.body().getData().size() < 2) {

                    return;
                }
                List<CheckStatusBean.DataBean> data = response.body().getData();
                for (int j = 0; j < data.size(); j++) {
                    CheckStatusBean.DataBean tb = data.get(j);
                    if (tb.getStatus().equals("0") && tb.getPage().equals("2")) {
                        initGuide();
                        return;
                    }

                }


            }

            @Override
            public void onFailure(Call<CheckStatusBean> call, Throwable t) {
                super.onFailure(call, t);
                initGuide();
            }
        });
    }

    /**
     * Looks up the self-guide entry, and only a first entry with status 1 opens the dialog.
     */
    private void initGuide() {
        //这个接口获取到数据之后在app的首页弹出一个弹窗来:将 返回的数据 放到 对应的字段 弹窗里面，提示升级app
        DataSource.getSelfGuide(new ICallback<SelfGuideBean>() {
            @Override
            public void onResponse(Call<SelfGuideBean> call, Response<SelfGuideBean> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null ||
                    response.body().getData().size() <= 0) {

                    return;
                }
                SelfGuideBean.DataBean dataBean = response.body().getData().get(0);
                if (dataBean.getStatus() == 1) {
                    showDownApp(response.body().getData().get(0));
                }
            }

            @Override
            public void onFailure(Call<SelfGuideBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    /**
     * Showing a dialog on a finishing activity can fail with a window-token error, so the guide is
     * skipped then.
     */
    private void showDownApp(SelfGuideBean.DataBean dataBean) {
        if (!isFinishing()) {
            DownMyApp app = new DownMyApp(MainActivity.this, dataBean);
            app.show();
        }
    }

    /**
     * Ad objects are released and the guide dialog dismissed before teardown. The receivers and
     * the phone listener registered in onCreate are unregistered, and the stream helper is
     * disposed. The download service is stopped only when is_downloading_back is stored as false;
     * its default of true keeps downloads running after the screen closes.
     */
    @Override
    protected void onDestroy() {
        releaseAdSourse();
        if (friendsDialog!=null) {
            friendsDialog.dismiss();
        }
        super.onDestroy();
        unregRedPointReceiver();
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
        DownStreamUtils.getInstance().onDispose();
        boolean is_downloading_back = (boolean) SPUtil.getData(App.getInstance(), "is_downloading_back", true);
        if (!is_downloading_back) {
            Intent intent = new Intent(MainActivity.this, DownloadFileService.class);
            stopService(intent);
        }

    }

    /**
     * Destroys the interstitial and banner ads owned by their singleton helpers.
     */
    private void releaseAdSourse() {
        AdInterstitialTool.getInstance().destroyAd();
        AdBannerTool.getInstance().destroyAd();
    }

    /**
     * Stores the probability from the first entry under LOCK_SHOW_PERC_SP; an empty list or an
     * unsuccessful response leaves the stored value unchanged.
     */
    private void saveProbability() {

        DataSource.getProbability(new ICallback<Probability>() {
            @Override
            public void onResponse(Call<Probability> call, Response<Probability> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() || response == null || response.body() == null) {
                    return;
                }
                Probability probability = response.body();
                if (probability == null || probability.getData() == null || probability.getData().size() <= 0) {
                    return;
                }
                SPUtil.saveData(MainActivity.this, "LOCK_SHOW_PERC_SP", probability.getData().get(0)
                    .getProbability());
            }

            @Override
            public void onFailure(Call<Probability> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }


    /**
     * Runs only when an invite code is stored. A positive count of currently active invitees is
     * credited as VIP time, and the historical active count is saved in INVITE_CODE_ACTIVE.
     */
    public void checkInvitedCoins() {
        String invite_code = SharedPreferencesUtil.getString(this, "INVITE_CODE", "");

        if (TextUtils.isEmpty(invite_code)) {

            return;
        }

        DataSource.checkInvitedCoins(invite_code, new ICallback<DefInvitedBean>() {
            @Override
            public void onResponse(Call<DefInvitedBean> call, Response<DefInvitedBean> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful() || response == null) {
                    return;
                }
                DefInvitedBean bean = response.body();
                if (bean == null) {
                    return;
                }
                DefInvitedBean.DataBean dataBean = bean.getData();
                if (dataBean == null) {
                    return;
                }
                int history_active_count = dataBean.getHistory_active_count();
                int coins_nows_active_count = dataBean.getCoins_nows_active_count();
                if (coins_nows_active_count > 0) {
                    ShareUtils.addVipTimeSelf(true, coins_nows_active_count);
                }
                SharedPreferencesUtil.setInt(MainActivity.this, "INVITE_CODE_ACTIVE", history_active_count);
            }

            @Override
            public void onFailure(Call<DefInvitedBean> call, Throwable t) {
                super.onFailure(call, t);

            }
        });


    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private boolean isPlaying = false;


    /**
     * Maps an intent action to its navigation step. initNavitaion puts the same six entries on
     * every call, so the map never grows beyond them.
     */
    Map<String, Runnable> navigationMap = new HashMap<>();
    /**
     * Restores MUSIC_TYPE from the player's static playingMusicType and raises the return flags,
     * then reopens the background player with come-from code 113.
     */
    Runnable navigateNowplaying = new Runnable() {
        @Override
        public void run() {
            SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE", BackgroundPlayerActivity.playingMusicType);
            SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE2", true);
            SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE_GO_BACK", true);
            SPUtil.saveData(UiUtils.getContext(), "MUSIC_TYPE_GO_BACK2", true);
            Intent musicplay = new Intent(MainActivity.this, BackgroundPlayerActivity.class);
            musicplay.putExtra("MAIN_COME_FROM2", 113);
            musicplay.putExtra("MAIN_COME_PAGE_TYPE", 1);

            startActivity(musicplay);
        }
    };
    Runnable navigateNowRadioplaying = new Runnable() {
        @Override
        public void run() {
            Intent musicplay = new Intent(MainActivity.this, RadioPlayerActivity.class);
            musicplay.putExtra("MAIN_COME_FROM2", 113);
            musicplay.putExtra("MAIN_COME_PAGE_TYPE", 1);
            startActivity(musicplay);
        }
    };

    Runnable navigateLocalplaying = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(MainActivity.this, LocalPlayerActivity.class);
            startActivity(intent);
        }
    };


    /**
     * Opens the playlist detail from the PLAYLIST and TYPE extras; it does nothing when no
     * playlist was passed.
     */
    Runnable navigateplaying = new Runnable() {
        @Override
        public void run() {
            if (extras != null) {
                UIHelper.gotoDetail(MainActivity.this, extras, type, -2, false, 114, 1, null);
            }
        }
    };

    Runnable navigatemsgBox = new Runnable() {
        @Override
        public void run() {

            UIHelper.goNewMsgBox(MainActivity.this);
        }
    };

    /**
     * Jumps straight to page 2, the my-music page in normal mode.
     */
    Runnable navigateDownloadding = new Runnable() {

        @Override
        public void run() {
            mViewPager.setCurrentItem(2, false);
        }
    };

    /**
     * Pages used only in examine mode, created lazily by initExaminePage.
     */
    private SettingFragment settingFragment;
    private DeviceStorageFragment deviceStorageFragment;

    /**
     * Called from onCreate with the launch intent and from onNewIntent, and it reads the action
     * from the intent directly, so the intent must not be null. Any extras bundle is turned into a
     * PushBean and forwarded to the push router. NOTIFI_QUICK_SEARCH 1001 opens movie or music
     * search with source 6, chosen by the stored movie switch; 1002 opens settings.
     */
    private void initNavitaion(Intent intent) {
        action = intent.getAction();
        extras = (PlayList) intent.getSerializableExtra("PLAYLIST");
        type = intent.getIntExtra("TYPE", 0);
        D.log("onNewIntent-->" + action);
        navigationMap.put("navigate_nowplaying", navigateNowplaying);
        navigationMap.put("navigate_now_radio_playing", navigateNowRadioplaying);
        navigationMap.put("navigate_localplaying", navigateLocalplaying);
        navigationMap.put("NOTIFY_TO_PLAYER", navigateplaying);
        navigationMap.put("NOTIFY_TO_MSG_BOX", navigatemsgBox);
        navigationMap.put("NOTIFY_TO_DOWNLOADDING", navigateDownloadding);
        loadEverything();

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            NoticeForwardUtils.gotoPushPage(this, getPushBean(bundle));
        }

        //notification
        if (intent.getIntExtra("NOTIFI_QUICK_SEARCH", -1) == 1001) {

            quickSearchSource = 6;
            boolean movieTypeOn_new = (boolean) SPUtil.getData(this, "MOVIE_TYPE", false);
            AdBrandTool.getInstance().setMovieOpenOrOn(movieTypeOn_new);
            if (AdBrandTool.getInstance().getMovieOpenOrOn()) {
                goSearchMovie();
            } else {
                goSearch();
            }

        } else if (intent.getIntExtra("NOTIFI_QUICK_SEARCH", -1) == 1002) {
            UIHelper.gotoSetting(this);
        }
    }

    /**
     * Copies only the known push keys into a new bean. Each key is read inside its own try, so an
     * exception on one key is logged and the loop goes on. Typed Bundle getters return null or 0
     * instead of throwing when the stored type differs.
     */
    private PushBean getPushBean(Bundle bundle) {
        PushBean bean = new PushBean();
        for (String key : bundle.keySet()) {
            if (key != null) {
                try {
                    if (key.equals("flag")) {
                        bean.setFlag(bundle.getString("flag"));
                    }
                    if (key.equals("pid")) {
                        bean.setPid(bundle.getString("pid"));
                    }
                    if (key.equals("sid")) {
                        bean.setSid(bundle.getString("sid"));
                    }
                    if (key.equals("songname")) {
                        bean.setSongname(bundle.getString("songname"));
                    }
                    if (key.equals("type")) {
                        bean.setType(bundle.getInt("type"));
                    }
                    if (key.equals("push_type")) {
                        bean.setPush_type(bundle.getString("push_type"));
                    }
                    if (key.equals("word")) {
                        bean.setWord(bundle.getString("word"));
                    }
                    if (key.equals("url")) {
                        bean.setUrl(bundle.getString("url"));
                    }
                    if (key.equals("mid")) {
                        bean.setMid(bundle.getString("mid"));
                    }
                    if (key.equals("mname")) {
                        bean.setMname(bundle.getString("mname"));
                    }
                    if (key.equals("TTid")) {
                        bean.setTTid(bundle.getString("TTid"));
                    }
                    if (key.equals("TTeps")) {
                        bean.setTTeps(bundle.getString("TTeps"));
                    }
                    if (key.equals("TTname")) {
                        bean.setTTname(bundle.getString("TTname"));
                    }
                    if (key.equals("jobid")) {
                        bean.setJobid(bundle.getString("jobid"));
                    }
                    if (key.equals("text")) {
                        bean.setText(bundle.getString("text"));
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            }
        }
        return bean;
    }

    /**
     * Runs the step registered for the current action; a null or unknown action runs nothing.
     */
    private void loadEverything() {
        Runnable runn = navigationMap.get(action);
        if (runn != null) {
            runn.run();
        }
    }

    /**
     * Selects page 1 with animation and then asks the movie fragment to open the given sub-page.
     * It does nothing before the movie fragment exists.
     */
    public void openMovieOrTv(int page) {
        if (myMovieFragment != null) {
            mViewPager.setCurrentItem(1);
            myMovieFragment.startOpenPage(page);
        }

    }

    /**
     * Uploads the local sync data together with the JPush registration id. The id is taken from
     * the cache, or fetched and cached; each empty fetch increments JPUSH_REGID_GET_COUNT, and
     * nothing is uploaded without an id. The outer chain uses RxJava 1 and the upload uses RxJava
     * 2, hence the fully qualified io.reactivex schedulers.
     */
    private void saveRagid() {
        addSubscription(AppRepository.getInstance().getSyncDatasPush()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<PushAllBean>() {
                @Override
                public void onCompleted() {
                    LogUtil.d("dlj=====", "onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d("dlj=====", "onError:"+e.getMessage());
                }

                @Override
                public void onNext(PushAllBean pushAllBean) {
                    LogUtil.d("dlj=====", "onNext=1");
                    String regid = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "JPUSH_REGID", "");
                    if (TextUtils.isEmpty(regid)) {
                        int count = SharedPreferencesUtil.getInt(MainActivity.this.getApplicationContext(), "JPUSH_REGID_GET_COUNT", 0);
                        regid = JPushInterface.getRegistrationID(MainActivity.this.getApplicationContext());
                        if (!TextUtils.isEmpty(regid)) {
                            SharedPreferencesUtil.setString(MainActivity.this.getApplicationContext(), "JPUSH_REGID", regid);
                        } else {
                            count++;
                            SharedPreferencesUtil.setInt(MainActivity.this.getApplicationContext(), "JPUSH_REGID_GET_COUNT", count);
                        }
                    }

                    if (TextUtils.isEmpty(regid)) {
                        return;
                    }
                    String syncData = SyncUtils.syncBeanToJson(pushAllBean);
                    LogUtil.d("saveRegId", "" + syncData);
                    LogUtil.d("dlj=====", "onNext=2");
                    RequestSources.saveRagidAndPlaylist(syncData, regid)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiCallback2<CommonBeans>() {
                            @Override
                            public void onSuccess(CommonBeans data) {
                                LogUtil.d("dlj=====", "onNext=3");
                                LogUtil.d("saveRegId", "=onSuccess=" + data.getStatus() + "=" + data.getMsg());
                            }

                            @Override
                            public void onFailure(String msg) {
                                LogUtil.d("dlj=====", "onNext=4");
                                LogUtil.d("saveRegId", "=onFailure=" + msg);
                            }

                            @Override
                            public void onFinish() {
                                LogUtil.d("dlj=====", "onNext=5");
                            }
                        });
                }
            }));
    }


}
