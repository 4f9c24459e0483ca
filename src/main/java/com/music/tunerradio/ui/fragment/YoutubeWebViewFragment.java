/*
 * Embeds a WebView that browses YouTube pages, works out from the current page's URL whether it
 * shows a single video, a video inside a playlist, a playlist or nothing usable, and offers
 * matching download, play, queue or save dialogs. Page events from the chrome client (progress,
 * title) feed getPageUrl, which resets the retry budget and hands the URL to setDownUI. setDownUI
 * classifies the URL and records it in downloadUrl, which the dialog callbacks read later.
 * Playlist actions set clickType, then fetch and parse the page on a worker thread in
 * DownloadWebPage and send it to a server API, retrying up to twice. Dialogs appear only while
 * isResume is true, which depends on the host calling setWebviewonResume and setWebviewonPause.
 */
package com.music.tunerradio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.tunerradio.R;
import com.music.tunerradio.base.App;
import com.music.tunerradio.base.BaseFragment;
import com.music.tunerradio.data.DataHolder;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.PlaylistBean;
import com.music.tunerradio.data.bean.PlaylistDataBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.activity.GuideYotobeActivity;
import com.music.tunerradio.mvc.apptools.BroadcastUtil;
import com.music.tunerradio.mvc.apptools.adBrand.AdBrandTool;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.mvc.utils.LogUtils;
import com.music.tunerradio.mvc.utils.ThreadUtil;
import com.music.tunerradio.mvc.utils.ToastUtil;
import com.music.tunerradio.newplayer.SyncBeans;
import com.music.tunerradio.newplayer.playlist.PlayQueue;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;
import com.music.tunerradio.ui.dialogs.SearchYoutubeDialog;
import com.music.tunerradio.ui.dialogs.SearchYoutubeDialog2;
import com.music.tunerradio.ui.dialogs.SearchYoutubeDialog3;
import com.music.tunerradio.ui.dialogs.SearchYoutubeErrorRetryDialog;
import com.music.tunerradio.ui.widget.MyRemoveButton;
import com.music.tunerradio.util.DialogUtil;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.MyStringUtil;
import com.music.tunerradio.util.PointEvent;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.ServiceUtils;
import com.music.tunerradio.util.ShareUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.ToastAUtil;
import com.music.tunerradio.util.UIHelper;
import com.music.tunerradio.util.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

/**
 * Fragment hosting the browser; views are bound by ButterKnife in onCreateView, and the WebView is
 * configured in init, which onActivityCreated calls once the views exist.
 */
public class YoutubeWebViewFragment extends BaseFragment {
    /**
     * Fallback start page. init uses it when no valid http or https link is passed in, and the
     * home button reloads mStarturl, which may equal this.
     */
    public static String mBaseurl = "https://m.youtube.com/feed/trending";

    // The page this fragment opens with: a shared link, else the home page
    private String mStarturl;
    /**
     * Read from the "url_type" argument; value 1 hides the download button and restricts
     * navigation in MyWebViewClient.
     */
    private int url_type;
    private Activity mActivity;
    /**
     * Released in onDestroyView after the WebView is destroyed.
     */
    Unbinder unbinder;

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.browser_back)
    ImageView browserBack;
    @BindView(R.id.browser_forward)
    ImageView browserForward;
    @BindView(R.id.browser_home)
    ImageView browserHome;
    @BindView(R.id.browser_refresh)
    ImageView browserRefresh;
    @BindView(R.id.browser_help)
    ImageView browserHelp;
    @BindView(R.id.iv_download)
    MyRemoveButton iv_download;
    @BindView(R.id.seek_bar)
    ProgressBar seek_bar;
    @BindView(R.id.fl_full_video)
    FrameLayout fl_full_video;
    @BindView(R.id.fl_webview)
    RelativeLayout fl_webview;
    @BindView(R.id.btn_retry)
    Button btn_retry;
    @BindView(R.id.ly_progress)
    LinearLayout ly_progress;
    @BindView(R.id.ly_botton_control_view)
    LinearLayout ly_botton_control_view;



    /**
     * Base for single-video URLs; the fields in this group are not read by the methods here, which
     * classify pages through query parameters instead.
     */
    private String baseSongUrl = "https://m.youtube.com/watch?v=";
    private String basePlaylistUrl = "https://m.youtube.com/playlist?list=";
    private String baseSongAndPlaylistUrl = "&list=";
    private String baseSongAndPlaylistTrendUrl = "https://m.youtube.com/feed/trending?bp=";
    /**
     * Prefix plus a list id gives the playlist page that DownloadWebPage fetches when a music-site
     * URL carries both v and list.
     */
    private String baseMusicListUrl= "https://music.youtube.com/playlist?list=";

    /**
     * Page title, updated by both onProgressChanged and onReceivedTitle; setDownUI treats null,
     * empty or "- YouTube" as a page with nothing to offer, and the single-song actions use it as
     * the song name.
     */
    private String mtitle;
    /**
     * Origin of the launch taken from the "source" intent extra; passed through unchanged to every
     * analytics event.
     */
    private String mSource;
    LinkedHashMap<String, String> PlayListMap;

    /**
     * Drives the bounce animation of the download button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 plays one bounce and then schedules the next through startAnimation; once
            // the button is hidden or unbound the loop stops, because neither step runs.
            switch (msg.what) {
                case 1:
                    if (iv_download == null){
                        break;
                    }
                    if (iv_download.getVisibility()==View.VISIBLE) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.h20open_options);
                            iv_download.startAnimation(animation);
                        }
                        startAnimation();
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Counts bounces in the current burst; startAnimation resets it to 0 after five.
     */
    private int jumpNum = 0;
    /**
     * Permits one extra burst after a pause; cleared when that burst starts, so later calls to
     * showButton do not animate.
     */
    private boolean isShowAnimation = true;



    private List<String> urlList = new ArrayList<>();
    /**
     * URL last classified by setDownUI; every dialog callback, the HTML fetch and getYoutubeid
     * read it rather than the WebView's current URL, so they act on the page as it was when
     * classified.
     */
    private String downloadUrl = "";
    /**
     * Set by onReceivedError for a few connection failures and cleared before each reload;
     * onPageFinished shows the retry button from it.
     */
    private boolean isError = false;
    /**
     * Last single-video URL whose dialog was shown automatically, so revisiting or reloading the
     * same page does not pop the dialog again unless the user taps download.
     */
    private String lastUrl = "";
    /**
     * Action chosen in a dialog: 1 download one song, 2 download the list, 3 play the list, 4 save
     * the list, 5 add as next. DownloadWebPage's response handler and showRetry branch on it.
     */
    private int clickType = 0;
    /**
     * Retry budget for DownloadWebPage. Starting at 2 gives at most three attempts: fail at 2
     * becomes 1 and retries, fail at 1 becomes 0 and retries, and a failure at 0 shows the retry
     * dialog.
     */
    private int tryNum = 2;
    // Default patterns, used when no remote configuration is available
    private String list_id_reg ="youtube\\.com/.*?[&\\?]list=([a-zA-Z0-9_-]{10,50})((?!start_radio).)*$";
    private String trending_reg = "href=\"/watch.{1}v=(.{11})\".{1,200}?title=\"(.*?)\"";
    private String song_title_ytb = "data-title=\"(.*?)\".{0,100}?data-video-id=\"(.{11})\"";
    private String song_ytb_title = "data-video-id=\"(.{11})\".{0,100}?data-title=\"(.*?)\"";
    private String youtube_mix = "videoId.{0,3}:.{1,3}([a-zA-Z0-9_\\\\-]{11}).{1,1000}?playlistPanelVideoRenderer.{1,100}?simpleText.{3,4}\\\\\\\"(.{1,300})?.{6}longBylineText";
    private String playlist_init_data = "window.{1}\\\"ytInitialData\\\".{1} = (.*)";
    private String ytmusic_init_data ="data:\\s*.{2,10}responseContext.*";
    /**
     * Patterns in use for the current page, reassigned on every setDownUI call from AdBrandTool or
     * the defaults above.
     */
    private PlaylistBean playlist_reg;

    /**
     * Reported to youtube_page_op; goDownload sets it to 1 and nothing here sets it back.
     */
    private int if_down=2;
    private int down_music_num=0;
    private int down_video_num=0;

    // Dialogs are only shown while the page is resumed
    private boolean isResume = false;

    /**
     * Held so showPlayListDialog can skip opening a second playlist dialog while one is still
     * showing.
     */
    private SearchYoutubeDialog2 searchYoutubeDialog2;

    public static YoutubeWebViewFragment newInstance() {
        return new YoutubeWebViewFragment();
    }
    /**
     * The position goes into the "url_type" argument that init reads back.
     */
    public static YoutubeWebViewFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("url_type",position);
        YoutubeWebViewFragment fragment = new YoutubeWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v7publish_status;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        mActivity=getActivity();
    }


    /**
     * Runs after the views are bound: it chooses the start URL from the launching intent,
     * configures the WebView and its clients, loads the page and wires the key and button
     * listeners. It calls getActivity() without a null check, so it must only run while attached.
     */
    private void init() {
        // Content shared into the app
        Intent intent = getActivity().getIntent();
        String the_share_baseurl = intent.getStringExtra("baseUrl");
        mSource = intent.getStringExtra("source");
        String the_share_url = intent.getStringExtra(Intent.EXTRA_TEXT);
        String type = intent.getType();
        // For shared plain text, the first link found in EXTRA_TEXT replaces any "baseUrl" extra;
        // if the text holds no link, the "baseUrl" extra remains the candidate.
        if ("text/plain".equals(type)) {
            ArrayList<String> links = MyStringUtil.pullLinks(the_share_url);
            if (null!=links&&links.size()>0){
                the_share_baseurl=links.get(0);
            }
        }

        Bundle bundle = getArguments();
        if (null!=bundle){
            url_type = bundle.getInt("url_type");
        }

        // The candidate is used only if it is non-empty and parses with an http or https scheme;
        // otherwise the trending page opens.
        mStarturl=mBaseurl;
        if (null!=the_share_baseurl&&the_share_baseurl.length()>0&&isWebUrl(the_share_baseurl)){
            mStarturl=the_share_baseurl;
        }

        // Special pages hide the download button
        if(url_type==1){
            iv_download.setVisibility(View.GONE);
        }

        // JavaScript and DOM storage are turned on because the loaded pages run scripts, and
        // caching is turned off both through the app cache and through LOAD_NO_CACHE.
        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSavePassword(true);
        mWebSettings.setSaveFormData(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);

        mWebSettings.setSupportZoom(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDatabaseEnabled(true);

        // The chrome client drives page classification: music-site pages are classified when
        // loading reaches 100, and all other pages when a title arrives, so each page goes through
        // one of the two paths.
        webview.setWebChromeClient(new WebChromeClient() {
            private View myView = null;
            String nowurl = "";
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Title is refreshed on every progress step, so mtitle may hold a partial or
                // previous title until onReceivedTitle cleans it.
                mtitle = view.getTitle();
                Log.d("showtitle", mtitle + newProgress+"=====111111");
                if (null != seek_bar) {
                    // At 100 the bar hides; any other value shows it. seek_bar's progress is what
                    // setWebviewonPause and setWebviewonResume later check to decide whether the
                    // page has finished loading.
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);
                        // nowurl remembers the last URL seen at 100, so repeated completion events
                        // for one URL classify it only once.
                        if (!TextUtils.equals(nowurl,view.getUrl())){
                            nowurl= view.getUrl();
                            Log.d("onReceivedTitle", nowurl);
                            if (nowurl.contains("music.youtube.com")){
                                mtitle = view.getTitle();
                                getPageUrl(nowurl,false);
                            }
                        }
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);
                    }
                    seek_bar.setProgress(newProgress);
                    setUI();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The WebView can report titles after the fragment is detached or its views are
                // unbound; these early returns stop the callback from touching a finished activity
                // or null views, and a null ly_progress is taken as unbound views.
                if (!isAdded()){
                    return;
                }
                if (mActivity==null||mActivity.isFinishing()){
                    return;
                }
                if (null!=ly_progress){
                    ly_progress.setVisibility(View.GONE);
                }else {
                    return;
                }
                // Removes the site suffix, so a title like "Song - YouTube" becomes "Song ", and a
                // bare suffix leaves an empty title that setDownUI treats as nothing to offer.
                if (title.contains("- YouTube")){
                    title = title.replace("- YouTube","");
                }
                mtitle = title;
                Log.d("showtitle", mtitle + "2222222");
                FragmentActivity activity = getActivity();
                if (activity instanceof YoutubeWebViewActivity){
                    YoutubeWebViewActivity webViewActivity = (YoutubeWebViewActivity) activity;
                    // The host's header shows the title only when the start page is a YouTube URL.
                    if (mStarturl.contains("youtube")){
                        webViewActivity.tv_title.setText(mtitle);
                    }
                }
                if (!isAdded()){
                    return;
                }
                String url = view.getUrl();
                // Error pages are not classified, and music-site pages are left to
                // onProgressChanged.
                if (!title.contains("Webpage not available")&&!url.contains("music.youtube.com")) {
                    getPageUrl(url,false);
                }
                super.onReceivedTitle(view, title);
            }

            /**
             * Moves the video view into the full-screen container.
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                ((ViewGroup) (webview.getParent())).removeView(webview);
                fl_full_video.addView(view);
                fl_full_video.setVisibility(View.VISIBLE);
                this.myView = view;
                setFullScreen();
            }

            /**
             * Leaves full-screen playback.
             */
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // myView is set only by onShowCustomView, so a hide without a prior show changes
                // nothing.
                if (myView != null) {
                    fl_full_video.removeAllViews();
                    fl_webview.addView(webview);
                    fl_full_video.setVisibility(View.GONE);
                    myView = null;
                    quitFullScreen();
                }
            }
        });
        webview.setWebViewClient(new MyWebViewClient());
        isError = false;
        // The start URL is also recorded in urlList.
        webview.loadUrl(mStarturl);
        urlList.add(0, mStarturl);
        // Hardware back steps through the WebView's history and is consumed; with no history it
        // returns false so the activity handles back as usual.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webview.canGoBack()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webview.goBack();
                                }
                            });
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        });

        // Tapping download classifies the current page with isdown true, which forces the dialogs
        // that an automatic check would skip.
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = webview.getUrl();
                getPageUrl(url,true);
            }
        });
        // Clears the error flag before reloading, so onPageFinished hides the retry button unless
        // the reload fails again.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != webview) {
                    isError = false;
                    webview.reload();
                    btn_retry.setVisibility(View.GONE);
                }
            }
        });
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * get Parameter url
     * @param url
     * @param key  the parm key
     * @return the value, or "" if missing
     */
    public String getDataFromUrl(String url, String key) {
        // Uri.getQueryParameter returns the decoded value of the first occurrence of the key;
        // missing and empty values both come back as "", so callers test with TextUtils.isEmpty.
        // Example: for "...watch?v=abc&list=PLx" with key "list" the result is "PLx".
        Uri uri = Uri.parse(url);
        String data = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(data)){
            return "";
        }
        return data;
    }



    /**
     * Every fresh classification resets the retry budget to 2 before any playlist fetch starts.
     */
    private void getPageUrl(String url,boolean isdown) {
        tryNum=2;
        setDownUI(url,isdown);
    }

    /**
     * Download dialog for a single song.
     */
    private void showOperatDialog(String youtubeid) {
        // Only the title and the video id are filled in; the other SongList fields stay empty.
        SongList songList= new SongList(mtitle,"","","",youtubeid);
        List<SongList> songLists=new ArrayList<>();
        songLists.add(songList);
        DialogUtil.showAddtoDownload(getActivity(),songLists,8);
    }

    /**
     * Download dialog for a parsed playlist.
     */
    private void showOperatDialog(PlaylistDataBean  playlistDataBean) {
        List<SongList> songLists=new ArrayList<>();

        // Each parsed entry becomes one SongList from its title and id, in server order; the list
        // is assumed non-null because DownloadWebPage calls this only after checking it has at
        // least one song.
        for (PlaylistDataBean.PlaylistDataBean2 song:playlistDataBean.data.song_list) {
            SongList songList= new SongList(song.ytitle,"","","",song.yid);
            songLists.add(songList);
        }

        DialogUtil.showAddtoDownload(getActivity(),songLists,8);
    }

    /**
     * Saves the parsed playlist.
     * @param playlistDataBean
     */
    private void showSaveFavoriteDialog (PlaylistDataBean playlistDataBean,String pl_name) {
        List<SongList> songLists=new ArrayList<>();

        for (PlaylistDataBean.PlaylistDataBean2 song:playlistDataBean.data.song_list) {
            SongList songList= new SongList(song.ytitle,"","","",song.yid);
            songLists.add(songList);
        }

        // Each outcome of the save hides the progress overlay except creatSucceass, which does
        // nothing; a successful save also broadcasts "CollectOnlineFavPlaylist".
        ShareUtils.showAddDialog(getActivity(), songLists,pl_name, new ShareUtils.OnCreatePlaylistCallback() {

            @Override
            public void creatFailed() {
                ly_progress.setVisibility(View.GONE);
                ToastUtil.showShortToast(LanguageStringUtils.getInstance().getMyString(118));
            }
            @Override
            public void saveSuccess() {
                ly_progress.setVisibility(View.GONE);
                BroadcastUtil.send("CollectOnlineFavPlaylist");
            }

            @Override
            public void saveFailed() {
                ly_progress.setVisibility(View.GONE);
            }

            @Override
            public void creatSucceass() {

            }
        });
    }

    /**
     * Bounces the download button a few times, then once more after a pause.
     */
    private void startAnimation() {
        // The chain works in steps: each call below five schedules one handler message with a
        // delay argument of 150, and the handler calls back here. At five the count resets and,
        // once only, a single message is scheduled with a delay argument of 6000, after which the
        // handler starts one more burst of five. That makes 5, then 1, then 5 bounces in all,
        // after which isShowAnimation stays false and the chain stops.
        if (jumpNum >= 5) {
            jumpNum = 0;
            if (isShowAnimation) {
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        isShowAnimation = false;
                    }
                }, 5500 + 500);
            }
        } else {
            ThreadUtil.runUIThread(new Runnable() {
                @Override
                public void run() {
                    jumpNum++;
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }, 150);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the views are unbound, while the bound field still
        // refers to it.
        webview.destroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Updates the download button for the given page and shows the matching dialog.
     */
    private void setDownUI(String url,boolean isdown) {
        // No URL means nothing to classify; an empty URL also leaves downloadUrl unchanged.
        if (TextUtils.isEmpty(url)){
            return;
        }
        // Patterns from AdBrandTool win whenever their list_id_reg is set; the defaults replace
        // the whole bean only when that one field is missing.
        playlist_reg = AdBrandTool.getInstance().playlist_reg;
        if (playlist_reg==null||TextUtils.isEmpty(playlist_reg.list_id_reg)){
            PlaylistBean playlistBean = new PlaylistBean();
            playlistBean.list_id_reg=list_id_reg;
            playlistBean.trending_reg=trending_reg;
            playlistBean.song_title_ytb=song_title_ytb;
            playlistBean.song_ytb_title=song_ytb_title;
            playlistBean.youtube_mix=youtube_mix;
            playlistBean.playlist_init_data=playlist_init_data;
            playlistBean.ytmusic_init_data=ytmusic_init_data;
            playlist_reg = playlistBean;
        }
        if (null != iv_download) {
            // When DataSource.isDowbload() is false the button is hidden and nothing is
            // classified, so downloadUrl keeps its old value.
            if (DataSource.isDowbload()) {
                downloadUrl = url;
                String youtubeId = getDataFromUrl(downloadUrl, "v");
                String youtubePlayList = getDataFromUrl(downloadUrl, "list");
                String youtubePlayList2 = getDataFromUrl(downloadUrl, "bp");

                // A page with no usable title is treated as unrecognised even if its URL has a
                // video id; a user tap then gets the not-found dialog, reported as push type 4.
                if (mtitle == null || mtitle.equals("- YouTube") || mtitle.isEmpty()) {
                    if (isdown){
                        new SearchYoutubeDialog3(getActivity(), new SearchYoutubeDialog3.OnCallBack() {
                            @Override
                            public void onClose() {
                                sendPoint2(4,4,"0");
                            }
                        }).show();
                        PointEvent.search_webvideopop_sh(4,"0","0",mSource);
                    }
                    iv_download.setSelectImage(R.drawable.l22progress_week);
                } else {
                    // Classification is by query parameters in this order. Example: list only
                    // gives type 0 (playlist page); "v=abc&list=PLx" gives type 1 (song in a
                    // list); any bp gives type 2; v alone is a single video; anything else is
                    // unrecognised. A URL with v and bp but no list skips the first two checks and
                    // lands on type 2.
                    if (TextUtils.isEmpty(youtubeId) && TextUtils.isEmpty(youtubePlayList2) && !TextUtils.isEmpty(youtubePlayList)) {
                        iv_download.setVisibility(View.VISIBLE);
                        showPlayListDialog(0);
                    } else if ((!TextUtils.isEmpty(youtubeId)) && !TextUtils.isEmpty(youtubePlayList)) {
                        iv_download.setVisibility(View.VISIBLE);
                        showPlayListDialog(1);
                    } else if (!TextUtils.isEmpty(youtubePlayList2)) {
                        iv_download.setVisibility(View.VISIBLE);
                        showPlayListDialog(2);
                    } else if (!TextUtils.isEmpty(youtubeId)) {
                        iv_download.setVisibility(View.VISIBLE);
                        showButton();
                        // An automatic check shows the single-video dialog only for a new URL,
                        // while a user tap always shows it.
                        if (!lastUrl.equals(downloadUrl) || isdown) {
                            lastUrl = downloadUrl;
                            showInfoDialog();
                        }
                    } else {
                        // Unrecognised pages show the not-found dialog only when the user tapped
                        // download, never on automatic checks.
                        if (isdown){
                            new SearchYoutubeDialog3(getActivity(), new SearchYoutubeDialog3.OnCallBack() {
                                @Override
                                public void onClose() {
                                    sendPoint2(4,4,"0");
                                }
                            }).show();
                            PointEvent.search_webvideopop_sh(4,"0","0",mSource);
                        }
                        iv_download.setSelectImage(R.drawable.l22progress_week);
                    }
                }
            } else {
                iv_download.setVisibility(View.GONE);
                iv_download.setSelectImage(R.drawable.l22progress_week);
            }
        }
    }

    /**
     * The body runs only when the button is not yet visible, and it reports the page-op event
     * before any animation starts.
     */
    private void showButton() {
        if (iv_download.getVisibility() != View.VISIBLE) {
            iv_download.setVisibility(View.VISIBLE);
            if (null != iv_download) {
                PointEvent.youtube_page_op(if_down, down_music_num, down_video_num, 1, iv_download.getVisibility() == View.VISIBLE ? 1 : 2);
            }
            if (isShowAnimation) {
                startAnimation();
            }
        }
    }

    // Dialog for a single video page
    private void showInfoDialog() {
        // Automatic classification may happen while the page is not in front; without this check a
        // dialog could appear over another page.
        if (!isResume){
            return;
        }
        // Analytics errors are swallowed so a failure there never blocks the dialog.
        try {
            PointEvent.search_webvideopop_sh(1,getYoutubeid(),"0",mSource);
        }catch (Exception e){

        }
        new SearchYoutubeDialog(getActivity(), mtitle, new SearchYoutubeDialog.OnCallBack() {
            @Override
            public void onDownload() {
                goDownload();
                sendPoint(1);
            }

            @Override
            public void onPlay() {
                sendPoint(2);
                playMusic();
            }

            @Override
            public void onAddNext() {
                sendPoint(3);
                addNextPlay();
            }

            @Override
            public void onClose() {
                sendPoint(4);
            }
        }).show();
    }

    private  void showPlayListDialog(int pageType){
        if (!isResume){
            return;
        }
        try {
            // The list id reported is the first capture of list_id_reg on downloadUrl, or "0" when
            // nothing matches; with the default pattern a URL containing start_radio after the id
            // yields "0". Type 0 reports push type 3 with no video id, other types report push
            // type 2 with the video id.
            ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
            if (pageType == 0) {
                PointEvent.search_webvideopop_sh(3,"0",playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0",mSource);
            }else {
                PointEvent.search_webvideopop_sh(2,getYoutubeid(),playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0",mSource);
            }
        }catch (Exception e){

        }
        // While a playlist dialog is open, later automatic checks return here, so only one is ever
        // on screen.
        if (null!=searchYoutubeDialog2&&searchYoutubeDialog2.isShowing()){
            return;
        }
        // Each callback reports the same push type (3 for type 0, else 2) with its own operation
        // code (1 download song, 5 download list, 6 play list, 7 save, 3 add next, 4 close),
        // recomputing the list id from downloadUrl at the time of the tap.
        searchYoutubeDialog2 = new SearchYoutubeDialog2(getActivity(), mtitle,pageType, new SearchYoutubeDialog2.OnCallBack() {
            @Override
            public void onDownloadThisSong() {
                ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(pageType==0?3:2,1, playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0");
                DownloadOneSong(pageType);
            }

            @Override
            public void onDownloadThisList() {
                ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(pageType==0?3:2,5, playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0");
                DownloadPlayList(pageType);
            }

            @Override
            public void onPlayThisList() {
                ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(pageType==0?3:2,6, playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0");
                PlayingPlayLisst(pageType);
            }

            @Override
            public void onSavePlayList() {
                ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(pageType==0?3:2,7, playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0");
                SavePlayList(pageType);
            }

            @Override
            public void onAddNext() {
                ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(pageType==0?3:2,3, playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0");
                AddNextOneSong(pageType);
            }

            @Override
            public void onClose() {
                ArrayList<String> playListIdString = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(pageType==0?3:2,4, playListIdString!=null&&playListIdString.size()>0?playListIdString.get(0):"0");
            }
        });
        searchYoutubeDialog2.show();
    }

    private void AddNextOneSong(int pageType) {
        // Single-song actions skip the page fetch and work from the video id in downloadUrl; the
        // clickType set here is read only by the playlist paths.
        clickType = 5;
        addNextPlay();
    }

    private void SavePlayList(int pageType) {
        clickType = 4;
        DownloadWebPage(pageType);
    }

    private void PlayingPlayLisst(int pageType) {
        clickType = 3;
        DownloadWebPage(pageType);
    }

    /**
     * Downloads the songs of the playlist.
     *
     * @param pageType
     */
    private void DownloadPlayList(int pageType) {
        // Setting clickType before the fetch tells the response handler to open the download
        // dialog once parsing succeeds.
        clickType = 2;
        DownloadWebPage(pageType);
    }

    private void DownloadOneSong(int pageType) {
        clickType = 1;
        goDownload();
    }

    /**
     * Shows the overlay, then fetches and parses off the UI thread. The server's parsed list goes
     * to the action chosen by clickType, and any failure costs one unit of tryNum and calls this
     * method again until the budget is spent.
     */
    private void DownloadWebPage(int pageType) {
        if (ly_progress != null) {
            ly_progress.setVisibility(View.VISIBLE);
        }

        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first fetch is always downloadUrl; getHtmlString picks its user agent
                    // from downloadUrl as well.
                    String html = getHtmlString(downloadUrl);
                    System.out.println();
                    String youtubeId = getDataFromUrl(downloadUrl, "v");
                    String youtubePlayList = getDataFromUrl(downloadUrl, "list");
                    String init_data ="";
                    // For a music-site song inside a list, the list's own page replaces the first
                    // fetch, and the whole-match text for ytmusic_init_data is extracted from it.
                    if (downloadUrl.contains("music.youtube.com")&&(!TextUtils.isEmpty(youtubeId)&&!TextUtils.isEmpty(youtubePlayList))){
                        String playlist_url = baseMusicListUrl + youtubePlayList;
                        html = getHtmlString(playlist_url);
                        init_data = getLastMatch(playlist_reg.ytmusic_init_data,html);
                    }
                    else if (downloadUrl.contains("music.youtube.com")){
                        init_data = getLastMatch(playlist_reg.ytmusic_init_data,html);
                    }else{
                        // For other pages, the first capture group of playlist_init_data, the last
                        // occurrence, holds the embedded page data.
                        init_data = getLastMatch(playlist_reg.playlist_init_data,html);
                    }
                    String html_decrypt ="";
                    // When no embedded data is found, the full page HTML is sent instead, leaving
                    // parsing to the server.
                    if (TextUtils.isEmpty(init_data)){
                        html_decrypt=html;
                    }else{
                        html_decrypt=init_data;
                    }
                    // The server answers with a JSON playlist; ApiListener reports success or
                    // failure and nothing here changes the thread it runs on.
                    AppNetApi.yt_playlist(html_decrypt, downloadUrl, new ApiListener() {

                        @Override
                        public void onSuccess(int code, String response) {
                            // Analytics maps clickType to a category: 3 gives 1, 2 gives 2, 4
                            // gives 3, anything else 0.
                            PointEvent.youtube_list_decrypt("success", clickType == 3 ? 1 : clickType == 2 ? 2 : clickType == 4 ? 3 : 0,downloadUrl);
                            PlaylistDataBean playlistDataBean = GsonUtils.jsonToBean(response, PlaylistDataBean.class);
                            // A response counts as success only with at least one song; a parsed
                            // but empty list ends with the error toast and does not retry.
                            if (playlistDataBean!=null&&playlistDataBean.data!=null&&playlistDataBean.data.song_list!=null&&playlistDataBean.data.song_list.size()>=1) {
                                tryNum=2;
                                // Only the actions 4, 3 and 2 are handled; for other clickType
                                // values a valid list is parsed and nothing follows.
                                if (clickType==4){
                                    ly_progress.setVisibility(View.GONE);
                                    showSaveFavoriteDialog(playlistDataBean,playlistDataBean.data.pl_name);
                                }
                                if (clickType==3){
                                    ly_progress.setVisibility(View.GONE);
                                    playPlayListMusic(playlistDataBean);
                                }
                                if (clickType==2){
                                    ly_progress.setVisibility(View.GONE);
                                    showOperatDialog(playlistDataBean);
                                }
                                System.out.println();
                            }else {
                                ThreadUtil.runUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ly_progress != null) {
                                            ly_progress.setVisibility(View.GONE);
                                        }
                                        PointEvent.youngtunes_search_webvideopop_error();
                                        ToastUtil.showShortToast(LanguageStringUtils.getInstance().getMyString(118));
                                    }
                                });
                            }
                        }
                        @Override
                        public void onFailed(int code, final String msg) {
                            // A budget of 0 ends the attempts: the overlay is hidden on the UI
                            // thread, the failure is reported with the server message, and the
                            // retry dialog offers a fresh start.
                            if (tryNum == 0) {
                                ThreadUtil.runUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ly_progress != null) {
                                            ly_progress.setVisibility(View.GONE);
                                        }
                                        PointEvent.youngtunes_search_webvideopop_error();
                                        showRetry(clickType);
                                    }
                                });
                                PointEvent.youtube_list_decrypt(msg, clickType == 3 ? 1 : clickType == 2 ? 2 : clickType == 4 ? 3 : 0,downloadUrl);
                            } else {
                                // The retry runs DownloadWebPage again, which schedules a new
                                // worker task and fetches the page again.
                                tryNum--;
                                DownloadWebPage(pageType);
                                System.out.println();
                            }
                        }

                    });
                } catch (Exception e) {
                    // Network, regex or parsing exceptions share the retry budget with server
                    // failures, so together they allow three attempts in all.
                    if (tryNum == 0) {
                        PointEvent.youtube_list_decrypt(e.getMessage(), clickType == 3 ? 1 : clickType == 2 ? 2 : clickType == 4 ? 3 : 0,downloadUrl);
                        ThreadUtil.runUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ly_progress != null) {
                                    ly_progress.setVisibility(View.GONE);
                                }
                                PointEvent.youngtunes_search_webvideopop_error();
                                showRetry(clickType);
                            }
                        });

                    } else {
                        tryNum--;
                        DownloadWebPage(pageType);
                    }
                }
            }
        });
    }

    /**
     * Skips the dialog once detached, since the failure may arrive after the user left.
     */
    private void showRetry(int clickType) {
        if (!isAdded()){
            return;
        }
        // The title depends on the action; clickType values outside 2 to 4 leave it empty.
        String title="";
        if (clickType==4){
            title = LanguageStringUtils.getInstance().getMyString(202);
        }
        if (clickType==3){
            title = LanguageStringUtils.getInstance().getMyString(201);
        }
        if (clickType==2){
            title = LanguageStringUtils.getInstance().getMyString(199);
        }

        SearchYoutubeErrorRetryDialog searchYoutubeErrorRetryDialog = new SearchYoutubeErrorRetryDialog(getActivity(),title, new SearchYoutubeErrorRetryDialog.OnCallBack() {
            @Override
            public void onRetry() {
                // Retry classifies the WebView's current URL again, which also resets tryNum to 2,
                // rather than refetching the old downloadUrl.
                String url = webview.getUrl();
                getPageUrl(url,true);
            }

            @Override
            public void onClose() {

            }
        });
        searchYoutubeErrorRetryDialog.show();
    }

    /**
     * The user agent depends on whether downloadUrl, not the url argument, is on the music site,
     * so fetching the list page for a music URL keeps the music agent.
     */
    private String getHtmlString(String url) throws IOException {
        String userAgent="";
        if (downloadUrl.contains("music.youtube.com")) {
            userAgent ="Mozilla/5.0 (Linux; Android 8.1.0; PACM00 Build/O11019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/62.0.3202.84 Mobile Safari/537.36";
        }else{
            userAgent= "Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36";
        }
        // maxBodySize(0) lifts Jsoup's body size limit so the whole page with its embedded data is
        // read, and the timeout is 600000 ms, which is ten minutes.
        return  Jsoup.connect(url).header("Accept-Encoding", "gzip, deflate").userAgent(userAgent).maxBodySize(0).timeout(600000).get().outerHtml();
    }

    /**
     * Keeps only the last match and returns "" when none is found. On the music site the whole
     * match is returned and elsewhere group 1; the choice follows downloadUrl, not the pattern.
     */
    private String getLastMatch(String reg,String html) {
        Matcher matcher = Pattern.compile(reg).matcher(html);
        String match="";
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            if (downloadUrl.contains("music.youtube.com")){
                match=matchResult.group(0);
            }else{
                match=matchResult.group(1);
            }
            System.out.println();
        }
        return match;
    }

    private List<String> getMatches(String reg,String html) {
        if (reg == null || reg.isEmpty()) return null;
        List<String> result=new ArrayList<>();
        Matcher matcher = Pattern.compile(reg).matcher(html);
        matcher.find();
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            result.add(matchResult.group(1));
            System.out.println();
        }
        return result;
    }

    /**
     * Collects capture group 1 of every match in order; an empty list means no match.
     */
    private ArrayList<String> getPlayListIdString(String reg, String url) {
        Matcher matcher = Pattern.compile(reg).matcher(url);
        ArrayList<String> listUrl = new ArrayList<>();
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            listUrl.add(matchResult.group(1));
        }
        return listUrl;
    }

    /**
     * Reports a click in the single-video dialog.
     * @param type 1 download, 2 play, 3 add as next, 4 close
     */
    private void sendPoint(int type){
        try {
            PointEvent.search_webvideopop_cl(1,getYoutubeid(),"0",type,mSource);
        }catch (Exception e){

        }
    }

    /**
     * push_type says which dialog was used (2 song in list, 3 list, 4 not found), and
     * operation_type says which button; errors in reporting are swallowed.
     */
    private void sendPoint2(int push_type,int operation_type,String playlist_id){
        try {
            PointEvent.search_webvideopop_cl(push_type,getYoutubeid(),playlist_id,operation_type,mSource);
        }catch (Exception e){

        }
    }

    /**
     * Inserts the current video right after the playing song in DataSource.playList; with no
     * current list it opens the detail page for a new one-song list.
     */
    private void addNextPlay() {
        if (downloadUrl != null) {
            // Requires at least one character after the first "="; for a URL ending in "v=" the
            // lengths are equal and nothing happens, and a URL with no "=" passes whenever it is
            // non-empty.
            if (downloadUrl.length() > (downloadUrl.indexOf("=") + 1)) {
                String youtubeid = getYoutubeid();
                SongList songList = new SongList(mtitle, "", "", "", youtubeid);
                PlayList current_play_list = DataSource.playList;
                if (null == current_play_list || null == current_play_list.songs || current_play_list.songs.size() <= 0) {
                    // No current play list: open the detail page with this song
                    String song_name = songList.getSong_name();
                    // The title fills the song name and two other name fields of the new entry.
                    SongList song = new SongList(song_name, song_name, "", song_name, youtubeid);
                    PlayList playList = new PlayList(song);
                    playList.prepare();
                    ToastAUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.added_as_next));
                    UIHelper.gotoDetail(getActivity(), playList, -2, 0,1,null);
                } else {
                    int playingIndex = current_play_list.playingIndex;
                    // Index check example: with 5 songs and playingIndex 2 the song goes in at 3;
                    // playingIndex 4 gives 5, which equals the size and appends; a negative index
                    // below -1 is refused with the failure toast.
                    int i = playingIndex + 1;
                    if (null == DataSource.playList.songs || i < 0 || i > DataSource.playList.songs.size()) {
                        ToastAUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.added_failed));;
                    } else {
                        DataSource.playList.addSong(songList, i);
                        newPlayerAddAsNext(songList);
                        ToastAUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.added_as_next));
                    }
                }
            }
        }
    }

    private void newPlayerAddAsNext(SongList songList)
    {
        if (null!=songList&&!TextUtils.isEmpty(songList.getYoutube_id())){
            // Only a running background player is updated: a one-song queue is saved in DataHolder
            // under "play_queue_youtube" and the player is opened with it.
            if (ServiceUtils.isServiceRunning(getActivity(), "com.music.tunerradio.newplayer.player.BackgroundPlayer")) {
                PlayList list = new PlayList(songList);
                PlayQueue queue = SyncBeans.initPlayList(list);
                DataHolder.getInstance().save("play_queue_youtube", queue);
                UIHelper.openNormalBackgroundPlayer(getActivity(), queue);
            }
        }
    }

    /**
     * Plays the current video. The branch depends on three preferences and on whether the
     * background player service is running. Example with defaults: PLAY_BACK_CHOOSE is -1 and both
     * flags are false, so the detail page opens.
     */
    private void playMusic() {
        if (downloadUrl != null) {
            if (downloadUrl.length() > (downloadUrl.indexOf("=") + 1)) {
                String youtubeid = getYoutubeid();
                SongList songList = new SongList("" + mtitle, "", "", "", youtubeid);
                PlayList playList = new PlayList(songList);
                playList.name = songList.song_name;
                playList.prepare();
                // The casts assume the stored types are Integer and boolean; SPUtil returns the
                // given default when nothing is stored.
                Integer playBackChoose = (Integer) SPUtil.getData(UiUtils.getContext(), "PLAY_BACK_CHOOSE", -1);
                boolean downloadMode = SharedPreferencesUtil.getBoolean(UiUtils.getContext(), "DOWNLOAD_MODE", false);
                boolean priority_switch_status = (boolean) SPUtil.getData(UiUtils.getContext(), "PRIORITY_SWITCH_STATUS", false);
                boolean detail_if_download = false;
                // Either download mode or the priority switch routes a play through the running
                // background player instead of the detail page.
                if (downloadMode || priority_switch_status) {
                    detail_if_download = true;
                }
                if (playBackChoose != 0) {
                    if (!detail_if_download) {
                        UIHelper.gotoDetail(getContext(), playList, 22, 104,1,null);
                    } else {
                        // With the player running, the song also goes into DataSource.playList
                        // after the playing index, and the queue is saved under
                        // "play_queue_youtube" before the player opens it as next.
                        boolean isOpen = ServiceUtils.isServiceRunning(UiUtils.getContext(), "com.music.tunerradio.newplayer.player.BackgroundPlayer");
                        if (isOpen) {
                            if (DataSource.playList != null) {
                                DataSource.playList.addSong(songList,DataSource.playList.playingIndex+1);
                            }
                            PlayQueue list = SyncBeans.initPlayList(playList);
                            DataHolder.getInstance().save("play_queue_youtube", list);
                            UIHelper.openNormalBlackAsNext(getContext(), list, 1, 104);
                        } else {
                            UIHelper.gotoDetail(getContext(), playList, 22, 104,1,null);
                        }
                    }
                } else {
                    // A PLAY_BACK_CHOOSE of 0 uses the running player whatever the two flags say,
                    // and falls back to the detail page when the service is not running.
                    boolean isOpen = ServiceUtils.isServiceRunning(UiUtils.getContext(), "com.music.tunerradio.newplayer.player.BackgroundPlayer");
                    if (isOpen) {
                        PlayQueue list = SyncBeans.initPlayList(playList);
                        if (DataSource.playList != null) {
                            DataSource.playList.addSong(songList,DataSource.playList.playingIndex+1);
                        }
                        DataHolder.getInstance().save("play_queue_youtube", list);
                        UIHelper.openNormalBlackAsNext(getContext(), list, 1, 104);
                    } else {
                        UIHelper.gotoDetail(getContext(), playList, 22, 104,1,null);
                    }
                }
            }
        }
    }

    /**
     * Builds one PlayList from the parsed songs in server order, prepares it and opens the detail
     * page; each branch of the preference checks ends in the same gotoDetail call.
     */
    private void playPlayListMusic(PlaylistDataBean playlistDataBean) {
        if (playlistDataBean.data.song_list!=null&&playlistDataBean.data.song_list.size()>0) {
            PlayList playList= new PlayList();
            List<SongList> songLists = new ArrayList<>();
            for (PlaylistDataBean.PlaylistDataBean2 song:playlistDataBean.data.song_list) {
                SongList songList= new SongList(song.ytitle,"","","",song.yid);
                songLists.add(songList);
                playList.addSong(songList);
            }
            playList.prepare();
            Integer playBackChoose = (Integer) SPUtil.getData(UiUtils.getContext(), "PLAY_BACK_CHOOSE", -1);
            boolean downloadMode = SharedPreferencesUtil.getBoolean(UiUtils.getContext(), "DOWNLOAD_MODE", false);
            boolean priority_switch_status = (boolean) SPUtil.getData(UiUtils.getContext(), "PRIORITY_SWITCH_STATUS", false);
            boolean detail_if_download = false;
            if (downloadMode || priority_switch_status) {
                detail_if_download = true;
            }
            if (playBackChoose != 0) {
                if (!detail_if_download) {
                    UIHelper.gotoDetail(getContext(), playList, 22, 104,1,null);
                } else {
                    UIHelper.gotoDetail(getContext(), playList, 22, 104,1,null);
                }
            } else {
                UIHelper.gotoDetail(getContext(), playList, 22, 104,1,null);
            }
        }
    }

    /**
     * Opens the add-to-download dialog for the video in downloadUrl and reports the tap; the
     * page-op event is sent even when the URL check fails.
     */
    private void goDownload() {
        if_down=1;
        if (downloadUrl != null) {
            // Same check as addNextPlay: at least one character must follow the first "=".
            if (downloadUrl.length() > (downloadUrl.indexOf("=") + 1)) {
                String youtubeid = getYoutubeid();
                showOperatDialog(youtubeid);
                PointEvent.search_result_cl_youtube("7", youtubeid, "");
            }
        }
        if (null != iv_download) {
            PointEvent.youtube_page_op(if_down, down_music_num, down_video_num, 2, iv_download.getVisibility() == View.VISIBLE ? 1 : 2);
        }
    }

    /**
     * Returns "" when downloadUrl has no v parameter, which the analytics calls then report.
     */
    private String getYoutubeid() {
        return getDataFromUrl(downloadUrl, "v");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending bounce messages so the handler does not animate a button whose views are
        // gone.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Broadcasts the "com.music.tunerradio.youtobe.CHONGQI" action on each pause of the
        // fragment; setWebviewonPause sends the same action.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("com.music.tunerradio.youtobe.CHONGQI");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Called by the host when the page goes to the background; isResume is cleared first, even
     * with no WebView, so dialogs stop appearing right away.
     */
    public void setWebviewonPause() {
        isResume=false;
        if (null==webview){
            return;
        }
        // Only pause once the page has finished loading
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onPause();
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setAction("com.music.tunerradio.youtobe.CHONGQI");
                getActivity().sendBroadcast(intent);
            }
        }
    }
    /**
     * Called by the host when the page comes to the front; it re-enables dialogs and resumes the
     * WebView only once loading has reached 100.
     */
    public void setWebviewonResume() {
        isResume=true;
        if (null==webview){
            return;
        }
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onResume();
        }
    }

    /**
     * A user request always shows the guide; otherwise it shows only while the
     * "YOUTOBE_GUIDE_FIRST" preference is false, and nothing in this class sets that preference.
     */
    public void showGuide(boolean isuserOper) {
        FragmentActivity activity = getActivity();
        if (null == activity){
            return;
        }
        if (isuserOper){
            showGuideUI();
        }else {
            boolean isFirstGuide = (boolean) SPUtil.getData(App.getContext(), "YOUTOBE_GUIDE_FIRST", false);
            if (!isFirstGuide) {
                showGuideUI();
            }
        }
    }

    private void showGuideUI() {
        Intent intent = new Intent(getActivity(), GuideYotobeActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.w3display_keys, R.anim.r0event_desc);
    }

    @OnClick(R.id.browser_back)
    public void setClick_browser_back() {
        if (null == webview) {
            return;
        }
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    /**
     * Host-facing back action: step back in history, else finish the activity; it assumes the
     * fragment is attached.
     */
    public void getCanGoBack() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.browser_forward)
    public void setClick_browser_forward() {
        if (null == webview) {
            return;
        }
        if (webview.canGoForward()) {
            webview.goForward();
        }
    }

    /**
     * Chooses the back and forward icons from the WebView's history; it runs on every progress
     * step and when each page finishes.
     */
    private void setUI() {
        if (null == webview) {
            return;
        }
        if (webview.canGoBack()) {
            browserBack.setImageResource(R.mipmap.i15access_notify);
        } else {
            browserBack.setImageResource(R.mipmap.h5blocking_exempt);
        }
        if (webview.canGoForward()) {
            browserForward.setImageResource(R.mipmap.k0never_devilry);
        } else {
            browserForward.setImageResource(R.mipmap.s18setup_politics);
        }
    }

    /**
     * Forces landscape and hides the bottom controls and, when hosted by YoutubeWebViewActivity,
     * its header; quitFullScreen undoes each step.
     */
    private void setFullScreen() {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ly_botton_control_view.setVisibility(View.GONE);
        // The activity header has to be hidden by hand
        FragmentActivity activity = getActivity();
        if (activity instanceof YoutubeWebViewActivity) {
            YoutubeWebViewActivity webViewActivity = (YoutubeWebViewActivity) activity;
            webViewActivity.ly_header_all.setVisibility(View.GONE);
        }
    }

    /**
     * Restores portrait even if the screen was in another orientation before full screen.
     */
    private void quitFullScreen() {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ly_botton_control_view.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity instanceof YoutubeWebViewActivity) {
            YoutubeWebViewActivity webViewActivity = (YoutubeWebViewActivity) activity;
            webViewActivity.ly_header_all.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Home reloads mStarturl, so a launch from a shared link returns to that link, not to the
     * trending page.
     */
    @OnClick(R.id.browser_home)
    public void setClick_browser_home() {
        if (null != webview) {
            webview.loadUrl(mStarturl);
        }
    }

    @OnClick(R.id.browser_help)
    public void setClick_browser_help() {
        showGuide(true);
    }

    /**
     * Clears the error flag so a successful reload hides the retry button in onPageFinished.
     */
    @OnClick(R.id.browser_refresh)
    public void setClick_browser_refresh() {
        if (null != webview) {
            isError = false;
            webview.reload();
        }
    }


    /**
     * Restricts navigation for url_type 1 and turns connection errors into the retry button shown
     * when the page finishes.
     */
    public class MyWebViewClient extends WebViewClient {
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtils.i("WebViewClient..onLoadResource..");
            if (!isAdded()){
                return;
            }
            super.onLoadResource(view, url);
        }

        /**
         * Only the request-based overload is overridden, so the restriction applies from API 21
         * on.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.i("WebViewClient..shouldOverrideUrlLoading..");
            // For url_type 1 navigation is allowed only while the current page URL contains one
            // fixed host string; otherwise the load is cancelled and the view steps back. For
            // other types, returning false lets the WebView load the URL itself.
            if (url_type == 1) {
                if (view.getUrl().contains("afdah.info")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    ThreadUtil.runUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != view && view.canGoBack())
                                view.goBack();
                        }
                    });
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.i("WebViewClient..onPageStarted..");
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Runs when a load ends, including a failed one, and shows the retry button from isError.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.i("WebViewClient..onPageFinished..");
            LogUtils.i("[onPageFinished..url]:" + url);
            if (!isAdded()){
                return;
            }
            super.onPageFinished(view, url);
            if (isError) {
                btn_retry.setVisibility(View.VISIBLE);
            } else {
                btn_retry.setVisibility(View.GONE);
            }
            setUI();
        }

        /**
         * This overload reports errors on API 23 and newer; only aborted connections, unreachable
         * addresses and lost internet set isError, and other errors leave the retry button hidden.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            String description = error.getDescription().toString();
            if (description.contains("net::ERR_CONNECTION_ABORTED") || description.contains("net::ERR_ADDRESS_UNREACHABLE")
                    || description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;
            }
        }

        /**
         * Older overload with the same three-description check, for devices below API 23.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains("net::ERR_CONNECTION_ABORTED") || description.contains("net::ERR_ADDRESS_UNREACHABLE")
                    || description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;
            }
        }
    }

}
