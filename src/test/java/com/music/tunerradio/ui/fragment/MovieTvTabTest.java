/*
 * Checks the movie and TV feeds inside MainActivity's pager and supplies the helpers the other
 * screen tests import. main stores preferences before building the activity, tab and child fetch a
 * pager slot's fragment and a child fragment of a type, row forces a tall layout so any position
 * gets a holder, and tap moves the clock past the double-click guard before clicking. rows reads a
 * feed's private dataList by reflection, and rowOf finds a section in it by type and data_type.
 * The tests cover feed order, more and hide actions, odd section replies and retry after an empty
 * or failed page.
 */
package com.music.tunerradio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.data.bean.MovieTabBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.server.StubServer;
import com.music.tunerradio.ui.activity.MainActivity;
import com.music.tunerradio.ui.activity.MovieTVListActivity;
import com.music.tunerradio.ui.activity.PlayerMovieActivity;
import com.music.tunerradio.util.DoubleClickUtil;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The movie and TV tabs as MainActivity shows them, against the server stand-in. */
public class MovieTvTabTest extends ServerTest {

    /**
     * Preferences are written before buildActivity so MainActivity reads them while it is created;
     * with MOVIE_TYPE true slot 0 holds the movie feed, with false it holds the search tab, as the
     * tests use them.
     */
    public static MainActivity main(boolean movies) {
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", true);
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "MOVIE_TYPE", movies);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Fragment tab(MainActivity main, int index) {
        // Reaches the fragment through the pager's adapter by index, so the adapter must be a
        // FragmentPagerAdapter or the cast throws.
        return ((FragmentPagerAdapter) main.mViewPager.getAdapter()).getItem(index);
    }

    /** The parent's child fragment of the type, once it is there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) throws InterruptedException {
        // Matches are added inside the wait; the first poll that finds any ends it, so found holds
        // only that poll's matches and the first is returned.
        List<T> found = new ArrayList<>();
        await(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) found.add((T) f);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Lays the list out tall enough for all its rows to be bound, and gives the row's view. */
    public static View row(RecyclerView list, int position) {
        // A fixed 480 by 20000 pixel box is large enough for every feed row to get a holder,
        // unlike MyMusicDownloadsTest's row, which keeps the list's own size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view a second after the last tap (of any test) and gives the screen it opened. */
    public static Intent tap(Activity from, View view) {
        // The clock moves a second, isDoubleClick records that time, and the clock moves a second
        // again, so the click below falls a full second after the last recorded click, whichever
        // test made it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        DoubleClickUtil.isDoubleClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Idling the main looper lets the click's posted work start its activity before the shadow
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static List<MovieTabBean> rows(Fragment feed) {
        try {
            // getDeclaredField looks only at the runtime class itself, so each feed fragment must
            // declare dataList there, not inherit it; a missing field ends as an AssertionError.
            Field field = feed.getClass().getDeclaredField("dataList");
            field.setAccessible(true);
            return (List<MovieTabBean>) field.get(feed);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first index where both type and data_type match, or -1, which the tests use to
     * show a section is gone.
     */
    private static int rowOf(List<MovieTabBean> rows, int type, String dataType) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type == type && dataType.equals(rows.get(i).data_type)) return i;
        }
        return -1;
    }

    @Test
    public void movieTabShowsItsFeedAndOpensEachItem() throws Exception {
        // A history entry for movie 105 is saved before start, so the feed's history row at index
        // 2 lists it.
        MovieHistoryBean watched = new MovieHistoryBean();
        watched.movieId = "105";
        watched.title = "Watched";
        LiteOrmHelper.getInstance().save(watched);
        MainActivity main = main(true);
        MovieFeatureFragment feed = child(tab(main, 0), MovieFeatureFragment.class);
        await(() -> feed.rcyv.getAdapter().getItemCount() > 0);
        List<MovieTabBean> rows = rows(feed);
        int[] types = new int[rows.size()];
        // Collects each row's view type; the expected string pins the order of all 16 sections in
        // the default feed reply.
        for (int i = 0; i < types.length; i++) types[i] = feed.rcyv.getAdapter().getItemViewType(i);
        assertEquals("[4, 9, 1, 3, 6, 2, 3, 7, 3, 5, 3, 5, 3, 5, 3, 6]", java.util.Arrays.toString(types));
        assertEquals("Watched", rows.get(2).historyData.get(0).title);

        // Row 4's first card opens movie 108; its more button loads into featureData until it
        // holds 12, after which moreflag reads 0.
        View popular = row(feed.rcyv, 4);
        RecyclerView cards = popular.findViewById(com.music.tunerradio.R.id.rcyv);
        Intent opened = tap(main, cards.getChildAt(0));
        assertEquals(PlayerMovieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("108", opened.getStringExtra("id"));
        tap(main, popular.findViewById(com.music.tunerradio.R.id.ll_movie_more));
        await(() -> rows.get(4).featureData.size() == 12);
        assertEquals("0", rows.get(4).moreflag);

        // Row 3's ll_more opens the list screen for section 501.
        opened = tap(main, row(feed.rcyv, 3).findViewById(com.music.tunerradio.R.id.ll_more));
        assertEquals(MovieTVListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("id"));

        // The first card of the type 0, data_type 6 section is a trailer, and its subscribe button
        // saves trailer 401.
        View trailer = ((ViewGroup) row(feed.rcyv, rowOf(rows, 0, "6")).findViewById(com.music.tunerradio.R.id.rcyv)).getChildAt(0);
        tap(main, trailer.findViewById(com.music.tunerradio.R.id.tv_subscribe));
        assertTrue(MovieUtils.getInstance().isSaveTrailerBean("401"));
    }

    @Test
    public void tvTabShowsItsFeedAndTheShowsByFilter() throws Exception {
        MainActivity main = main(true);
        // The TV tab sits at pager slot 3, with its feature feed as a child fragment.
        TVTabFragment tv = (TVTabFragment) tab(main, 3);
        TVFeatureFragment feed = child(tv, TVFeatureFragment.class);
        await(() -> feed.rcyv.getAdapter().getItemCount() > 0);
        RecyclerView cards = row(feed.rcyv, rowOf(rows(feed), 0, "1")).findViewById(com.music.tunerradio.R.id.rcyv);
        Intent opened = tap(main, cards.getChildAt(0));
        assertEquals("301", opened.getStringExtra("id"));
        assertEquals(2, opened.getIntExtra("seriesType", 0));
        // The bean is held by reference, so the wait sees its bannerData grow to 10 after more is
        // tapped.
        MovieTabBean stars = rows(feed).get(rowOf(rows(feed), 0, "5"));
        tap(main, row(feed.rcyv, rows(feed).indexOf(stars)).findViewById(com.music.tunerradio.R.id.ll_movie_more));
        await(() -> stars.bannerData.size() == 10);
        assertEquals("0", stars.moreflag);

        // startOpenPage(1) shows the filter page, whose grid lists 6 shows, the first being 302.
        tv.startOpenPage(1);
        MovieOrTVScreenFragment shows = child(tv, MovieOrTVScreenFragment.class);
        RecyclerView grid = shows.getView().findViewById(com.music.tunerradio.R.id.rcyv);
        await(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals("302", tap(main, row(grid, 0)).getStringExtra("id"));

        // Detaching and reattaching the tab rebuilds its view; the inner pager must still count 2
        // pages afterward.
        main.getSupportFragmentManager().beginTransaction().detach(tv).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tv).commitNow();
        assertEquals(2, tv.mViewPager.getAdapter().getCount());
    }

    @Test
    public void hidingTheLateNightSectionDropsItForGood() throws Exception {
        MainActivity main = main(true);
        MovieFeatureFragment feed = child(tab(main, 0), MovieFeatureFragment.class);
        await(() -> feed.rcyv.getAdapter().getItemCount() > 0);
        // The type 3, data_type 4 row heads the late-night section; hiding it removes two rows,
        // the header and its content.
        int header = rowOf(rows(feed), 3, "4");
        int before = feed.rcyv.getAdapter().getItemCount();
        tap(main, row(feed.rcyv, header).findViewById(com.music.tunerradio.R.id.tv_hide));
        assertEquals(before - 2, feed.rcyv.getAdapter().getItemCount());
        assertEquals(-1, rowOf(rows(feed), 3, "4"));

        // After a refresh reloads the feed, the section is still absent, so the hide is kept
        // beyond the in-memory list.
        feed.onRefresh(null);
        await(() -> rows(feed).size() == before - 2);
        assertEquals(-1, rowOf(rows(feed), 0, "4"));
    }

    @Test
    public void feedsTakeOddSectionsAndHideOnlyTheirOwn() throws Exception {
        // Builds a feed reply with an empty data_type 4 section, a data_type 1 section whose more
        // loads the given list key, and a trailer section with seeall set; movies and TV get
        // different keys.
        Function<String, StubServer.Route> feed = list -> r -> "{\"status\":200,\"data\":[{\"data_type\":\"4\",\"data\":[]},"
                + "{\"data_type\":\"1\",\"moreflag\":\"1\",\"playlist_key\":\"" + list + "\",\"data\":[{\"movies_20\":[],\"tvshow_info\":[]}]},"
                + "{\"data_type\":\"6\",\"display_type\":\"2\",\"seeall\":\"1\",\"seeall_value\":\"More\",\"data\":[{\"movies_20\":[{\"id\":\"401\"}]}]}]}";
        serverWith("/m_feature_new/", feed.apply("501")).route("/t_feature/", feed.apply("507"));
        MainActivity main = main(true);
        MovieFeatureFragment movies = child(tab(main, 0), MovieFeatureFragment.class);
        TVFeatureFragment shows = child(tab(main, 3), TVFeatureFragment.class);
        await(() -> movies.rcyv.getAdapter().getItemCount() > 0 && shows.rcyv.getAdapter().getItemCount() > 0);
        // Tapping more on each feed's data_type 1 section must fill its featureData from its own
        // list key.
        for (Fragment f : new Fragment[]{movies, shows}) {
            MovieTabBean both = rows(f).get(rowOf(rows(f), 0, "1"));
            tap(main, row(f.getView().findViewById(com.music.tunerradio.R.id.rcyv), rows(f).indexOf(both)).findViewById(com.music.tunerradio.R.id.ll_movie_more));
            await(() -> both.featureData != null && !both.featureData.isEmpty());
        }
        // The trailer section's data holds only movie 401, so child 1 is an extra tile;
        // subscribing there must store no trailer under -100.
        View moreTile = ((ViewGroup) row(movies.rcyv, rowOf(rows(movies), 0, "6")).findViewById(com.music.tunerradio.R.id.rcyv)).getChildAt(1);
        tap(main, moreTile.findViewById(com.music.tunerradio.R.id.tv_subscribe));
        assertFalse(MovieUtils.getInstance().isSaveTrailerBean("-100"));

        int movieRows = rows(movies).size();
        int showRows = rows(shows).size();
        // Hiding the TV feed's section leaves the movie feed untouched; hiding the movie one then
        // drops two rows there, and each feed ends two rows shorter.
        tap(main, row(shows.rcyv, rowOf(rows(shows), 3, "4")).findViewById(com.music.tunerradio.R.id.tv_hide));
        assertEquals(movieRows, rows(movies).size());
        tap(main, row(movies.rcyv, rowOf(rows(movies), 3, "4")).findViewById(com.music.tunerradio.R.id.tv_hide));
        assertEquals(movieRows - 2, rows(movies).size());
        assertEquals(showRows - 2, rows(shows).size());
    }

    @Test
    public void aReplyWithoutDataOrAFailedPageOffersRetryAndLosesNoPage() throws Exception {
        // A CopyOnWriteArrayList lets the server route add pages while the test thread reads them.
        List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The route answers status 200 with no data, which the feed must take as a failure: retry
        // shows and the list stays hidden.
        StubServer probe = serverWith("/m_feature_new/", r -> {
            pages.add(r.get("page"));
            return "{\"status\":200}";
        });
        MovieFeatureFragment feed = child(tab(main(true), 0), MovieFeatureFragment.class);
        await(() -> feed.btnRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.rcyv.getVisibility());

        // After serverUp the retry fills the feed and shows the list again.
        serverUp();
        feed.btnRetry.performClick();
        await(() -> feed.rcyv.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, feed.rcyv.getVisibility());

        // A failed load-more shows retry; with the probe then set as server, the next load-more
        // must ask for page 2 again, so the failed page was not counted.
        serverDown();
        feed.onLoadMore(null);
        await(() -> feed.btnRetry.getVisibility() == View.VISIBLE);
        pages.clear();
        System.setProperty("tunerradio.server", probe.url());
        feed.onLoadMore(null);
        await(() -> !pages.isEmpty());
        assertEquals("2", pages.get(0));
    }
}
