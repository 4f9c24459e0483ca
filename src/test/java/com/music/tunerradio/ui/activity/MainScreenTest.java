/*
 * Starts MainActivity in Robolectric and checks its review mode (2 tabs, switch off) and normal
 * mode (4 tabs). It also checks the language download and its retry, the toolbar and bottom bar,
 * the intents the activity handles and the work it does at start-up. start() builds the activity
 * into the shared main controller, which every helper reads. startNormal() first stores the
 * normal-mode settings through storeNormalMode. click() and newIntent() idle the main looper after
 * acting, and next() pops the next started intent and checks its screen, so tap() does a click and
 * a check together.
 */
package com.music.tunerradio.ui.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.downservice.DownloadFileService;
import com.music.tunerradio.launcher.DeviceMedia;
import com.music.tunerradio.mvc.apptools.adBrand.AdBrandTool;
import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.mvc.fragment.HomePageFragment;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;
import com.music.tunerradio.newplayer.player.radio.RadioPlayerActivity;
import com.music.tunerradio.ui.dialogs.GuideInviteFriendsDialog;
import com.music.tunerradio.ui.dialogs.GuideNewAppDialog;
import com.music.tunerradio.ui.dialogs.InviteFriendsDialog;
import com.music.tunerradio.ui.dialogs.NoAdsDialog;
import com.music.tunerradio.ui.fragment.MovieTabFragment;
import com.music.tunerradio.ui.fragment.MyMusicNewFragment;
import com.music.tunerradio.ui.fragment.TVTabFragment;
import com.music.tunerradio.ui.fragment.YoutubeWebViewFragment;
import com.music.tunerradio.ui.popwindow.DownMyApp;
import com.music.tunerradio.util.FileUtils;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.view.ScrollTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity against the server stand-in: review mode, the business switch, toolbar, intents, start-up work. */
public class MainScreenTest extends ServerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test; the start-up test compares URLs that the app builds against it.
     */
    private final String server = AppNetApiHelper.getBaseUrl();
    private ActivityController<MainActivity> main;

    /** Butterknife takes one click a frame: let the frame pass, also for the next test. */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    private int tabs() {
        // Counts the pages of the view pager's adapter: 2 in review mode, 4 in normal mode.
        return main.get().mViewPager.getAdapter().getCount();
    }

    private MainActivity startNormal() throws Exception {
        storeNormalMode();
        return start();
    }

    private Intent next(Class<?> screen) {
        // If nothing was started, the intent is null and the test fails with a
        // NullPointerException.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent tap(int id, Class<?> screen) {
        click(main.get().findViewById(id));
        return next(screen);
    }

    private void newIntent(Intent intent) {
        main.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewModeListsDeviceAudioAndSettingsWhileTheSwitchIsOff() throws Exception {
        System.setProperty("tunerradio.business", "off");
        // DeviceMedia is registered under the MediaStore authority, so the review-mode song list
        // reads device audio from it.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        MainActivity a = start();
        // The stored value reaching 30 shows that start-up has handled the server's reply before
        // the tabs are counted.
        await(() -> SPUtil.getData(app, "ADTIME_TIME_NEW4", 0f).equals(30f));
        assertEquals(2, tabs());

        ListView songs = a.findViewById(R.id.scr_list);
        songs.performItemClick(songs.getChildAt(0), 0, 0);
        // The first song opens the local player with a path to an existing file.
        assertTrue(new File(next(LocalPlayerActivity.class).getStringExtra(BasePlayer.EXTRA_PATH)).isFile());

        click(a.findViewById(R.id.ll_setting));
        // Settings is the second page in review mode, and its label turns white while home's turns
        // grey.
        assertEquals(1, a.mViewPager.getCurrentItem());
        assertEquals(app.getString(R.string.settings), a.title.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.white), ((TextView) a.findViewById(R.id.tv_setting)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.color_aaaaaa), ((TextView) a.findViewById(R.id.tv_home)).getCurrentTextColor());
        click(((FragmentPagerAdapter) a.mViewPager.getAdapter()).getItem(1).getView().findViewById(R.id.scr_check));
        // Destroying the activity stops the download service.
        main.pause().stop().destroy();
        assertEquals(DownloadFileService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void switchStoresTheModesAndLanguageTextThenRecreatesIntoNormalMode() throws Exception {
        start();
        // Normal mode is reached once the pager has 4 pages and the TV label has its downloaded
        // text.
        await(() -> tabs() == 4 && !text(main.get(), R.id.tv_tv).isEmpty());
        MainActivity a = main.get();
        assertTrue(SharedPreferencesUtil.getBoolean(app, "DOWNLOAD_MODE", false));
        assertEquals(true, SPUtil.getData(app, "MOVIE_TYPE", false));
        assertEquals(1, SPUtil.getData(app, "MTT_TYPE", 0));
        assertEquals(1, SPUtil.getData(app, "WEBVIEW_TYPE", 0));
        // The downloaded language text is stored in a file as key=value lines, and the TV label's
        // text comes from it.
        assertTrue(new String(Files.readAllBytes(languageFile().toPath())).contains("204=TV"));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) a.mViewPager.getAdapter();
        // In normal mode the pages are ordered movies, home, my music, then TV.
        assertTrue(pages.getItem(0) instanceof MovieTabFragment);
        assertTrue(pages.getItem(1) instanceof HomePageFragment);
        assertTrue(pages.getItem(2) instanceof MyMusicNewFragment);
        assertTrue(pages.getItem(3) instanceof TVTabFragment);
        assertEquals("TV", text(a, R.id.tv_tv));
        assertEquals("Movies", text(a, R.id.tv_home_movie));
        assertEquals("Search", text(a, R.id.tv_main_search));
    }

    @Test
    public void failedLanguageDownloadShowsRetryWhichFetchesTheSwitchAgain() throws Exception {
        // the language text fails as when the server lacks its file
        serverWith("/multi_lang_text/", r -> {
            throw new FileNotFoundException("app_lang.txt");
        });
        start();
        // While the language text is missing, the retry button shows and the activity stays at 2
        // tabs.
        await(() -> main.get().findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
        assertEquals(2, tabs());

        serverUp();
        click(main.get().findViewById(R.id.btn_retry));
        // The retry click fetches the switch again and reaches normal mode.
        await(() -> tabs() == 4);
        assertEquals("TV", text(main.get(), R.id.tv_tv));
    }

    @Test
    public void toolbarAndBottomBarOpenTheirScreens() throws Exception {
        MainActivity a = startNormal();
        // The scrolling text fills with the server's hot word, which later becomes the search
        // screen's default text.
        await(() -> ((ScrollTextView) a.findViewById(R.id.sc_scrolltextview)).getText().equals("low orbit"));
        int[] buttons = {R.id.ll_home, R.id.ll_me, R.id.rl_tv, R.id.rl_home_movie};
        int[] labels = {R.id.tv_home, R.id.tv_mine, R.id.tv_tv, R.id.tv_home_movie};
        for (int i = 0; i < buttons.length; i++) {
            click(a.findViewById(buttons[i]));
            // Each button selects the page after its index: home 1, me 2, TV 3, and movie 0 by
            // wrap-around (3 + 1) % 4.
            assertEquals((i + 1) % 4, a.mViewPager.getCurrentItem());
            assertEquals(ContextCompat.getColor(app, R.color.white), ((TextView) a.findViewById(labels[i])).getCurrentTextColor());
            // The radio title is tapped while the TV page shows.
            if (i == 2) tap(R.id.ly_toolbar_title2, RadioCountryActivity.class);
        }
        click(a.findViewById(R.id.ll_home));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_gosearch).getVisibility());
        assertEquals("low orbit", tap(R.id.tv_gosearch, SearchMainActivity.class).getStringExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT));
        tap(R.id.tv_movie_gosearch, SearchMovieActivity.class);
        tap(R.id.iv_movie_screen, MovieOrTvScreenActivity.class);
        tap(R.id.iv_icon_message, MsgBoxActivity.class);
        tap(R.id.iv_icon_setting, SettingActivity.class);
        tap(R.id.iv_mine, SettingActivity.class);
        assertEquals(SimpleBackPage.FEEDBACK.getValue(), tap(R.id.iv_feedback, SimplePageActivity.class).getIntExtra("BUNDLE_KEY_PAGE", 0));
        tap(R.id.iv_icon_play, LocalPlayerActivity.class);
        tap(R.id.iv_edit_search, LocalMVDownloadActivity.class);
        click(a.findViewById(R.id.iv_edit_editall));
        // Edit-all is sent as a broadcast rather than starting a screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "DownloadPageFra_EditMore".equals(i.getAction())));
        click(a.findViewById(R.id.iv_share));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share opens a chooser whose wrapped text contains the package name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        click(a.findViewById(R.id.rl_no_ads));
        Dialog noAds = ShadowDialog.getLatestDialog();
        assertTrue(noAds instanceof NoAdsDialog);
        noAds.findViewById(R.id.dlg_watch).performClick();
        // With no rewarded video available, watching shows a toast and grants no VIP time.
        assertEquals(app.getString(R.string.w_no_rewarded_video), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, SPUtil.getData(app, "VIP_END_TIME", 0L));
    }

    @Test
    public void navigationActionsPushExtrasAndQuickSearchOpenTheirPages() throws Exception {
        startNormal();
        // Each navigation action delivered through newIntent starts its own screen.
        newIntent(new Intent("navigate_nowplaying"));
        next(BackgroundPlayerActivity.class);
        newIntent(new Intent("navigate_now_radio_playing"));
        next(RadioPlayerActivity.class);
        newIntent(new Intent("navigate_localplaying"));
        next(LocalPlayerActivity.class);
        newIntent(new Intent("NOTIFY_TO_MSG_BOX"));
        next(MsgBoxActivity.class);
        PlayList list = new PlayList();
        list.name = "Road trip";
        newIntent(new Intent("NOTIFY_TO_PLAYER").putExtra("PLAYLIST", list));
        assertEquals("Road trip", next(PlayListDetailActivity.class).getStringExtra("title"));
        newIntent(new Intent("NOTIFY_TO_DOWNLOADDING"));
        // The downloading action and GO_MAIN_INDEX select pager pages instead of starting screens.
        assertEquals(2, main.get().mViewPager.getCurrentItem());
        newIntent(new Intent().putExtra("GO_MAIN_INDEX", 3));
        assertEquals(3, main.get().mViewPager.getCurrentItem());

        newIntent(new Intent().putExtra("word", "jazz"));
        assertEquals("jazz", next(SearchMainActivity.class).getStringExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT));
        DownVideoBean video = new DownVideoBean();
        video.isAudio = true;
        video.address = "/sdcard/a.mp3";
        newIntent(new Intent().putExtra("GO_MAIN_PLAY", video));
        assertEquals("/sdcard/a.mp3", next(BackgroundPlayerActivity.class).getStringExtra(BasePlayer.EXTRA_PATH));
        // Playing an audio download passes its path to the background player and stores MUSIC_TYPE
        // as 0, which differs from the default of 1 used in this read.
        assertEquals(0, SPUtil.getData(app, "MUSIC_TYPE", 1));

        // The quick-search notification with id 1001 opens movie search from its content intent,
        // marked 1001, and settings from its first action, marked 1002.
        Notification quick = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        Intent search = shadowOf(quick.contentIntent).getSavedIntent();
        assertEquals(1001, search.getIntExtra("NOTIFI_QUICK_SEARCH", 0));
        newIntent(search);
        next(SearchMovieActivity.class);
        Intent settings = shadowOf(quick.actions[0].actionIntent).getSavedIntent();
        assertEquals(1002, settings.getIntExtra("NOTIFI_QUICK_SEARCH", 0));
        newIntent(settings);
        next(SettingActivity.class);
    }

    @Test
    public void startUpWorkFetchesStrategiesHotWordsNoticesAndShowsTheGuides() throws Exception {
        // These statics are cleared so the waits below can only pass on values fetched by this
        // start.
        FileUtils.JsContext = null;
        FileUtils.functionName = null;
        YoutubeWebViewFragment.mBaseurl = null;
        // The guide count, invite code and install time are stored before start, since start-up
        // reads them to decide which guides and invite work to run.
        SharedPreferencesUtil.setInt(app, "show_guide_times", 3);
        SharedPreferencesUtil.setString(app, "INVITE_CODE", "friend-code");
        // The share link for the invite code is requested before start.
        new URL(server + "/verify_sharelink/?para1=friend-code").openStream().close();
        SPUtil.saveData(app, "FIRST_INSTALL_TIME", 1L);
        MainActivity a = startNormal();
        await(() -> FileUtils.JsContext != null && YoutubeWebViewFragment.mBaseurl != null && FileUtils.functionName != null);
        await(() -> (long) SPUtil.getData(app, "VIP_END_TIME", 0L) > 0 && SPUtil.getData(app, "LOCK_SHOW_PERC_SP", null) != null);
        await(() -> a.findViewById(R.id.tv_message_size).getVisibility() == View.VISIBLE);
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownMyApp)
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GuideNewAppDialog));
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/data/files/app_init.js"))), FileUtils.JsContext);
        // Start-up fetches 5 shortcut URLs, the list that the home tab's header shortcuts read.
        assertEquals(5, AdBrandTool.getInstance().myd.size());
        assertEquals(server + "/web/youtube/home.html", YoutubeWebViewFragment.mBaseurl);
        assertEquals("appInit", FileUtils.functionName);
        assertEquals(30, SPUtil.getData(app, "LOCK_SHOW_PERC_SP", null));
        // The granted VIP time ends more than 23 hours from now.
        assertTrue((long) SPUtil.getData(app, "VIP_END_TIME", 0L) > System.currentTimeMillis() + 23 * 3600 * 1000L);
        assertEquals(1, SharedPreferencesUtil.getInt(app, "INVITE_CODE_ACTIVE", 0));

        Dialog guide = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GuideInviteFriendsDialog).findFirst().get();
        // The invite guide's button opens the invite dialog, whose message starts with the share
        // text and the server's share link.
        guide.findViewById(R.id.dlg_invite).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof InviteFriendsDialog);
        TextView invite = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message);
        assertTrue(invite.getText().toString().startsWith("Listen and watch with me on TunerRadio:\n" + server + "/verify_sharelink/"));
    }
}
