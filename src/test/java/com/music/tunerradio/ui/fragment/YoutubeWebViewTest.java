/*
 * Tests YoutubeWebViewActivity under Robolectric, with its pages served by the test server. Every
 * test starts with open, which builds the activity with the page URL as its "baseUrl" extra and
 * loads that page. The activity's dialogs are reached through ShadowDialog.getLatestDialog and
 * driven with tap, which clicks a view in the newest dialog and drains the main looper so any
 * dialog shown in answer is up before it returns. Background downloads and list fetches are waited
 * on with await from ServerTest. After each test, forget clears the static play list and the
 * stored PlayList and DownVideoBean rows so the next test starts empty.
 */
package com.music.tunerradio.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.litesuits.orm.LiteOrm;
import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.launcher.WebPages;
import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.ui.activity.PlayListDetailActivity;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;
import com.music.tunerradio.ui.dialogs.SearchYoutubeDialog;
import com.music.tunerradio.ui.dialogs.SearchYoutubeDialog2;
import com.music.tunerradio.ui.dialogs.SearchYoutubeDialog3;
import com.music.tunerradio.ui.dialogs.SearchYoutubeErrorRetryDialog;
import com.music.tunerradio.util.AddDataUtils;
import com.music.tunerradio.util.LanguageStringUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The YouTube web view, its pages loaded from the server stand-in by the launcher's web engine. */
public class YoutubeWebViewTest extends ServerTest {
    /**
     * Set by open; every test calls open before touching either field.
     */
    private YoutubeWebViewActivity activity;
    private WebView web;

    /** Opens the page in download mode: the switch and the language text are stored. */
    private void open(String url) throws Exception {
        storeNormalMode();
        LanguageStringUtils.getInstance().init();
        // setup() takes the activity through create, start and resume, so the web view found below
        // already exists.
        activity = Robolectric.buildActivity(YoutubeWebViewActivity.class,
                new Intent().putExtra("baseUrl", url)).setup().get();
        web = activity.findViewById(R.id.webview);
        // Loads the page into the web view and runs what the page posts to the main thread, such
        // as the first dialog, before the test asserts.
        load();
    }

    /** The play list and the database are statics that outlive the test: drop what it left there. */
    @After
    public void forget() {
        DataSource.playList = null;
        LiteOrm db = LiteOrmHelper.getInstance();
        // Rows are removed one at a time through LiteOrm.delete, which finds each by the id that
        // query filled in.
        db.query(PlayList.class).forEach(db::delete);
        db.query(DownVideoBean.class).forEach(db::delete);
    }

    private void load() {
        WebPages.load(web);
        // Idling runs the tasks the load queued on the main looper; without it dialogs and button
        // changes would not yet be visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String server(String path) {
        // Paths resolve against the app's own base URL, so the page the test opens comes from the
        // same host the app talks to.
        return AppNetApiHelper.getBaseUrl() + path;
    }

    private static Dialog tap(int id) {
        // The newest dialog must contain the id, or findViewById gives null and the click throws.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog returned may be a new one opened by the click, not the one that was tapped.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void videoLinkGivesTheButtonAndItsDownloadLandsAFile() throws Exception {
        open(server("/web/youtube/home.html"));
        View button = activity.findViewById(R.id.iv_download);
        assertNotEquals(View.VISIBLE, button.getVisibility());

        // Following the link leaves a new page pending, so load must run again before the button
        // is checked.
        WebPages.follow(web, "Neon Garden");
        load();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchYoutubeDialog);
        assertEquals("Neon Garden", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title)).getText());

        // The download tap opens a confirming AlertDialog; its positive button starts the
        // download.
        AlertDialog add = (AlertDialog) tap(R.id.dlg_download);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File file = new File(DownloadQueue.getDownloadDir(), "Neon Garden.wav");
        // The file alone is not enough: the queue must also report it is no longer downloading.
        await(() -> file.exists() && !AddDataUtils.getInstance().isDownloading());

        activity.onBackPressed();
        load();
        assertEquals(server("/web/youtube/home.html"), web.getUrl());
        // Back on the home page the button still responds, but now opens SearchYoutubeDialog3
        // instead of the video dialog.
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchYoutubeDialog3);
    }

    @Test
    public void videoDialogPlaysAndAddsAsNext() throws Exception {
        // Opening a watch URL directly brings up the video dialog without following a link.
        open(server("/web/youtube/watch?v=tr000000001"));
        tap(R.id.dlg_play);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayListDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The video id from v=tr000000001 becomes the first song of the play list handed to the
        // detail screen.
        assertEquals("tr000000001", ((PlayList) detail.getSerializableExtra("PLAYLIST")).songs.get(0).getYoutube_id());

        // A one-song current list, so "add as next" must put the video at index 1 and give two
        // songs.
        DataSource.playList = new PlayList(new SongList("Now", "", "", "", "tr000000005"));
        DataSource.playList.prepare();
        activity.findViewById(R.id.iv_download).performClick();
        tap(R.id.dlg_add_next);
        assertEquals(2, DataSource.playList.songs.size());
        assertEquals("tr000000001", DataSource.playList.songs.get(1).getYoutube_id());
    }

    @Test
    public void playlistDialogListsDownloadsAndSavesTheParsedList() throws Exception {
        open(server("/web/youtube/playlist?list=PLtunerChill02"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchYoutubeDialog2);
        // A play list page offers no single-song download in its dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_download_song));

        tap(R.id.dlg_download_list);
        // The list is fetched in the background, so the test waits for the download choice to
        // appear.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        // More than one entry shows the list was parsed into several songs.
        assertTrue(add.getListView().getCount() > 1);

        activity.findViewById(R.id.iv_download).performClick();
        tap(R.id.dlg_save_list);
        // The identity check is needed because add is still an AlertDialog and would otherwise end
        // the wait at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean saved = false;
        for (PlayList each : LiteOrmHelper.getInstance().query(PlayList.class)) {
            // Passes only if some stored list carries the page's name and as many songs as the
            // download choice offered.
            saved |= "Chill Evening".equals(each.name) && each.songs.size() == add.getListView().getCount();
        }
        assertTrue(saved);
    }

    @Test
    public void failedPlaylistFetchRetriesTwiceThenOffersRetry() throws Exception {
        open(server("/web/youtube/home.html"));
        // the page came up, then the connection broke: each fetch for the list gets an error
        AtomicInteger tries = new AtomicInteger();
        // Handler swapped after the home page loaded, so only fetches for the list fail, each
        // counted.
        serverWith("/web/youtube/playlist", r -> {
            tries.incrementAndGet();
            throw new IOException("unavailable");
        });
        web.loadUrl(server("/web/youtube/playlist?list=PLtunerChill02"));
        // The page is not loaded through WebPages here, so the title callback is fired by hand.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Chill Evening - YouTube");
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.dlg_play_list);
        await(() -> ShadowDialog.getLatestDialog() instanceof SearchYoutubeErrorRetryDialog);
        // 3 is the first fetch plus two retries before the retry dialog appears.
        assertEquals(3, tries.get());

        tap(R.id.dlg_retry);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchYoutubeDialog2);
    }

    @Test
    public void fullScreenVideoTakesTheScreenAndGivesItBack() throws Exception {
        open(server("/web/youtube/watch?v=tr000000001"));
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(activity);
        // The empty callback is never invoked here; the test only checks layout and orientation.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(video.getParent(), activity.findViewById(R.id.fl_full_video));
        // The web view is detached while the video fills its own frame, and is put back into
        // fl_webview on hide.
        assertNull(web.getParent());
        assertEquals(View.GONE, activity.ly_header_all.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        assertEquals(web.getParent(), activity.findViewById(R.id.fl_webview));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_full_video).getVisibility());
        assertEquals(View.VISIBLE, activity.ly_header_all.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
