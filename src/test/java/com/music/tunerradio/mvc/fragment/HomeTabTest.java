/*
 * Drives MainActivity's home tab in Robolectric and checks what the feed shows and what tapping
 * each kind of item starts. home() stores the mode preferences, builds the activity, picks the
 * home tab and waits until the feed holds rows or shows its retry button. The other helpers read
 * the feed through its adapters. They bind rows and grid cells into fresh holders, so they never
 * depend on what is laid out, and they find section rows by their title text. open() empties the
 * queue of started activities before it clicks, so the intent it returns belongs to that click.
 * The activity field is shared by all the helpers and must be set before they run.
 */
package com.music.tunerradio.mvc.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.downservice.FileInfo;
import com.music.tunerradio.mvc.adapter.HomePageAdapter;
import com.music.tunerradio.mvc.adapter.HomePageBannerAdapter;
import com.music.tunerradio.mvc.apptools.adBrand.AdBrandTool;
import com.music.tunerradio.mvc.model.PageDataModuleBean;
import com.music.tunerradio.ui.activity.AlbumActivity;
import com.music.tunerradio.ui.activity.ChartActivity;
import com.music.tunerradio.ui.activity.MainActivity;
import com.music.tunerradio.ui.activity.PlayListDetailActivity;
import com.music.tunerradio.ui.activity.SeeAllLevelActivity;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;
import com.music.tunerradio.ui.dialogs.InviteFriendsDialog;
import com.music.tunerradio.ui.fragment.MovieTvTabTest;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomePageFragment in MainActivity): the feed, its paging and retry, and its items' screens. */
public class HomeTabTest extends ServerTest {
    /**
     * Set by home() or by the invite test; shown() and open() read the fragments and started
     * intents from it.
     */
    private MainActivity activity;

    /** MainActivity in normal mode with the home tab chosen, once the feed shows rows or the retry button. */
    private HomePageFragment home() throws Exception {
        // Both preferences are written before buildActivity, so the new activity finds them when
        // it is created.
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", true);
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "WEBVIEW_TYPE", 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the home tab makes the wait below look at a fragment that is actually in use.
        activity.findViewById(R.id.ll_home).performClick();
        // shown() is called again on each poll, because the fragment and its RecyclerView may not
        // exist yet; the wait ends on either outcome, which lets the failed-feed test reuse this
        // helper.
        await(() -> {
            HomePageFragment home = shown();
            return home != null && home.rcyv != null
                    && (home.rcyv.getAdapter().getItemCount() > 0 || home.btnRetry.getVisibility() == View.VISIBLE);
        });
        return shown();
    }

    /**
     * Returns the first HomePageFragment that the support fragment manager holds, or null while
     * none is attached.
     */
    private HomePageFragment shown() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) return (HomePageFragment) f;
        }
        return null;
    }

    /**
     * Counts from the adapter's data, not from laid-out children, so rows that are off screen
     * count too; for example, page one gives 9 for LINEARSCROLL.
     */
    private static int count(HomePageFragment home, int type) {
        RecyclerView.Adapter<?> rows = home.rcyv.getAdapter();
        int n = 0;
        for (int i = 0; i < rows.getItemCount(); i++) if (rows.getItemViewType(i) == type) n++;
        return n;
    }

    /** Row i of the feed, bound. */
    private static View row(HomePageFragment home, int i) {
        return bound(home.rcyv, i);
    }

    /** Item i of a section row's grid, bound. */
    private static View cell(View row, int i) {
        // A section row carries its own RecyclerView with the id rcyv, whose items are the
        // section's cells.
        return bound(row.findViewById(R.id.rcyv), i);
    }

    /** Item i of the list, in a new holder of its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bound(RecyclerView list, int i) {
        // createViewHolder plus bindViewHolder give a populated view for any position, even one
        // the list never laid out, so its text can be read and its children clicked.
        RecyclerView.Adapter items = list.getAdapter();
        RecyclerView.ViewHolder holder = items.createViewHolder(list, items.getItemViewType(i));
        items.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The row of the section with that title. */
    private static View section(HomePageFragment home, String title) {
        // Only LINEARSCROLL rows are bound and compared by their tv_title text, and the first
        // match wins.
        for (int i = 0; i < home.rcyv.getAdapter().getItemCount(); i++) {
            if (home.rcyv.getAdapter().getItemViewType(i) != HomePageAdapter.LINEARSCROLL) continue;
            View row = row(home, i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) return row;
        }
        // A missing title fails the test with its name rather than returning null.
        throw new AssertionError("no section " + title);
    }

    /** Clicks the view and returns the screen that it started, or null. */
    private Intent open(View view) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // The loop above has emptied the queue of started activities, so this read gives the
        // intent that this click started, or null if it started none.
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // A null intent passes through as null, so a click that started nothing can be compared
        // against an expected null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void feedShowsPageOneAppendsMoreAndRefreshes() throws Exception {
        HomePageFragment home = home();
        // Page one is laid out as banner at position 0, column row at 1, then 9 sections and one
        // ad row.
        assertEquals(HomePageAdapter.BANNER, home.rcyv.getAdapter().getItemViewType(0));
        assertEquals(HomePageAdapter.COLUMN, home.rcyv.getAdapter().getItemViewType(1));
        assertEquals(9, count(home, HomePageAdapter.LINEARSCROLL));
        assertEquals(1, count(home, HomePageAdapter.AD));

        // Loading more appends page two's 2 sections, so the count goes from 9 to 11.
        home.onLoadMore(home.smartRefreshLayout);
        await(() -> count(home, HomePageAdapter.LINEARSCROLL) == 11);
        // page 3 is empty: loading ends and the rows stay
        home.onLoadMore(home.smartRefreshLayout);
        // The dialog is taken right after the call, so the wait watches the loading dialog that
        // this load showed.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        // An empty page leaves the 11 sections in place and does not switch to the retry button.
        assertEquals(11, count(home, HomePageAdapter.LINEARSCROLL));
        assertEquals(View.VISIBLE, home.rcyv.getVisibility());
        assertEquals(View.GONE, home.btnRetry.getVisibility());

        home.onRefresh(home.smartRefreshLayout);
        // Refresh starts again at page one, so the count goes back to 9 and there is again exactly
        // one banner, instead of 9 more rows added to the 11.
        await(() -> count(home, HomePageAdapter.LINEARSCROLL) == 9);
        assertEquals(1, count(home, HomePageAdapter.BANNER));
    }

    @Test
    public void failedFeedShowsRetryWhoseClickLoadsAgain() throws Exception {
        home(); // stores the switch and the language text, so that the next start is in normal mode offline
        // The second start runs with the server down, so its feed request fails and the retry
        // button shows.
        serverDown();
        HomePageFragment home = home();
        // The server comes back before the retry click, so that click's load can succeed.
        serverUp();
        assertEquals(View.VISIBLE, home.btnRetry.getVisibility());
        assertEquals(View.GONE, home.rcyv.getVisibility());

        home.btnRetry.performClick();
        await(() -> count(home, HomePageAdapter.LINEARSCROLL) == 9);
        assertEquals(View.VISIBLE, home.rcyv.getVisibility());
        assertEquals(View.GONE, home.btnRetry.getVisibility());
    }

    @Test
    public void eachKindOfItemOpensItsScreen() throws Exception {
        HomePageFragment home = home();
        // the banner's first page, a play list: its album, with the songs that the server lists
        View banner = home.rcyv.findViewHolderForAdapterPosition(0).itemView;
        Intent album = open(banner.findViewById(R.id.banner_img));
        assertEquals(AlbumActivity.class.getName(), screen(album));
        // The album screen gets the play list's id through the "id" extra.
        assertEquals("PLtunerFresh01", album.getStringExtra("id"));

        // AlbumActivity is built from the very intent the banner started, so its song list comes
        // from that id; the server lists 4 songs for it.
        ListView songs = Robolectric.buildActivity(AlbumActivity.class, album).setup().get().findViewById(R.id.scr_list);
        await(() -> songs.getAdapter() != null);
        assertEquals(4, songs.getAdapter().getCount());
        // a song: the play list that now holds it
        Intent detail = open(cell(section(home, "New Songs"), 0).findViewById(R.id.banner_img));
        assertEquals(PlayListDetailActivity.class.getName(), screen(detail));
        // held is OR-ed over every song, so the check passes wherever the clicked song sits in the
        // play list.
        boolean held = false;
        for (com.music.tunerradio.data.bean.SongList song : ((PlayList) detail.getSerializableExtra("PLAYLIST")).songs) {
            held |= "tr000000007".equals(song.youtube_id);
        }
        assertTrue(held);
        // a web page: the YouTube page screen, without downloads
        Intent web = open(cell(section(home, "Videos"), 1).findViewById(R.id.banner_img));
        assertEquals(YoutubeWebViewActivity.class.getName(), screen(web));
        // The page URL is the server's YouTube play list page for that id.
        assertTrue(web.getStringExtra("baseUrl").endsWith("/web/youtube/playlist?list=PLtunerRadio03"));
        assertEquals(1, web.getIntExtra("url_type", 0));

        // "more" by the section's open_mode; none without one
        Map<String, Class<?>> more = new HashMap<>();
        // Each section title maps to the screen that its "more" click should start; Mira Vale maps
        // to null because its click starts nothing, and screen(null) also gives null.
        more.put("New Songs", SeeAllLevelActivity.class);
        more.put("Play Lists", SeeAllLevelActivity.class);
        more.put("Radio Hits", AlbumActivity.class);
        more.put("Charts", ChartActivity.class);
        more.put("Low Orbit", SeeAllLevelActivity.class);
        more.put("Mira Vale", null);
        for (Map.Entry<String, Class<?>> each : more.entrySet()) {
            Class<?> expected = each.getValue();
            // The section title is the assertion message, so a failure names the section.
            assertEquals(each.getKey(), expected == null ? null : expected.getName(),
                    screen(open(section(home, each.getKey()).findViewById(R.id.ll_more))));
        }
        // the see-all screen shows the module page of the section
        Intent seeAll = open(section(home, "New Songs").findViewById(R.id.ll_more));
        // The see-all screen's grid is taken as the first child of scr_container, and it should
        // fill with 6 items from the section's module page.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) Robolectric.buildActivity(SeeAllLevelActivity.class, seeAll)
                .setup().get().findViewById(R.id.scr_container)).getChildAt(0);
        await(() -> grid.getAdapter().getItemCount() == 6);

        // a header shortcut: with no URLs yet the tap fetches them and is dropped, the next opens its page
        AdBrandTool.getInstance().myd = null;
        // Row 1 is the COLUMN row, whose header views are the shortcuts.
        View trending = row(home, 1).findViewById(R.id.ly_header1);
        assertNull(open(trending));
        await(() -> AdBrandTool.getInstance().myd != null);
        Intent page = open(trending);
        assertEquals(YoutubeWebViewActivity.class.getName(), screen(page));
        // The first shortcut opens the first fetched URL.
        assertEquals(AdBrandTool.getInstance().myd.get(0), page.getStringExtra("baseUrl"));
        // a shortcut with no URL in a shorter list opens the web view's home page
        AdBrandTool.getInstance().myd = AdBrandTool.getInstance().myd.subList(0, 2);
        assertEquals("", open(row(home, 1).findViewById(R.id.ly_header5)).getStringExtra("baseUrl"));

        // a banner's outside link that no app opens: nothing starts
        PageDataModuleBean link = new PageDataModuleBean();
        // Type 10 is a banner link that opens outside the app, and the nowhere scheme has no
        // activity that handles it.
        link.new_conf_type = 10;
        link.new_conf_value = "nowhere://link";
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // resolve to no activity, so a null result with no exception shows the click started
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The existing banner view is rebound with the link bean, which replaces its click target.
        new HomePageBannerAdapter(activity, null).bindView(banner, link);
        assertNull(open(banner.findViewById(R.id.banner_img)));
    }

    @Test
    public void inviteRowOutsideEnglishOpensTheInviteDialog() throws Exception {
        // The default locale is saved and restored in finally, so later tests run in the earlier
        // locale even if this one fails.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            // No tab is clicked here; the wait relies on the home fragment being created with the
            // activity, and on the REMOVEAD row appearing outside English.
            SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", true);
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> shown() != null && shown().rcyv != null && count(shown(), HomePageAdapter.REMOVEAD) == 1);
            HomePageFragment home = shown();
            int at = 0;
            while (home.rcyv.getAdapter().getItemViewType(at) != HomePageAdapter.REMOVEAD) at++;
            MovieTvTabTest.tap(activity, row(home, at).findViewById(R.id.ll_item_remove_ad));
            await(() -> ShadowDialog.getLatestDialog() instanceof InviteFriendsDialog);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void downloadEventsShowOnTheItemsCell() throws Exception {
        // a queued download is recorded but not marked; a finished one is
        for (String id : new String[]{"tr000000007", "tr000000001"}) {
            // Download rows are stored under the song's id with "aud" appended.
            DownVideoBean row = new DownVideoBean();
            row.youtubeId = id + "aud";
            // The id ending in 7 is left WAITING and the other is FINISHED.
            row.downStatus = id.endsWith("7") ? DownloadQueue.WAITING : DownloadQueue.FINISHED;
            LiteOrmHelper.getInstance().save(row);
        }
        HomePageFragment home = home();
        // Only the finished download's bare id enters the static list, so this wait shows the
        // stored rows have been read.
        await(() -> HomePageFragment.youtobeIdList.contains("tr000000001"));
        // The New Songs cell holds tr000000007, whose download only waits, so no mark shows yet.
        assertNull(mark(home));
        FileInfo info = new FileInfo();
        info.youtubeId = "tr000000007" + "aud";
        info.status = DownloadQueue.LOADING;
        info.totalSize = 200;
        info.progress = 50;
        // LOADING with 50 of 200 bytes shows 50 / 200 = 25%.
        post(16, info);
        assertEquals("25%", mark(home));

        info.status = DownloadQueue.FINISHED;
        // FINISHED replaces the percentage with the downloaded label.
        post(7, info);
        assertEquals(activity.getString(R.string.w_downloaded), mark(home));
    }

    private static void post(int what, FileInfo info) {
        // Each event is a Message on the default EventBus that carries arg1 1001, the given what
        // code and the FileInfo.
        Message message = Message.obtain();
        message.arg1 = 1001;
        message.what = what;
        message.obj = info;
        EventBus.getDefault().post(message);
    }

    private static String mark(HomePageFragment home) {
        // The cell is bound again on each call, so the mark reflects the download state at that
        // moment; a hidden mark gives null.
        View mark = cell(section(home, "New Songs"), 0).findViewById(R.id.w_downloaded);
        return mark.getVisibility() == View.VISIBLE ? ((TextView) mark).getText().toString() : null;
    }
}
