/*
 * Drives the search tab in MainActivity and the music and movie search screens under Robolectric,
 * turning the test server down and up to reach the retry states. The first test starts from the
 * hot-word list on the tab and follows a tapped word into music search. The second works the movie
 * search box and the result fragment it adds as a child, paging, refreshing and opening a card.
 * Layout and tap helpers come from MovieTvTabTest.
 */
package com.music.tunerradio.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.ui.activity.MainActivity;
import com.music.tunerradio.ui.activity.PlayListDetailActivity;
import com.music.tunerradio.ui.activity.PlayerMovieActivity;
import com.music.tunerradio.ui.activity.SearchMainActivity;
import com.music.tunerradio.ui.activity.SearchMovieActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.music.tunerradio.ui.fragment.MovieTvTabTest.child;
import static com.music.tunerradio.ui.fragment.MovieTvTabTest.main;
import static com.music.tunerradio.ui.fragment.MovieTvTabTest.row;
import static com.music.tunerradio.ui.fragment.MovieTvTabTest.rows;
import static com.music.tunerradio.ui.fragment.MovieTvTabTest.tab;
import static com.music.tunerradio.ui.fragment.MovieTvTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search tab, music search and movie search, against the server stand-in. */
public class MovieTvSearchTest extends ServerTest {

    @Test
    public void searchTabRetriesItsHotWordsAndSearchesMusic() throws Exception {
        // The tunerradio.business property is set to movies_off before MainActivity starts, and
        // pager slot 0 is then the search tab.
        System.setProperty("tunerradio.business", "movies_off");
        MainActivity main = main(false);
        SearchHomeTabFragment tab = (SearchHomeTabFragment) tab(main, 0);
        await(() -> tab.rcyv.getAdapter().getItemCount() == 12);
        // With the server down the retry fails again and the button stays visible; after serverUp
        // a second retry hides both it and the progress layout.
        serverDown();
        tab.btnRetry.performClick();
        await(() -> tab.btnRetry.getVisibility() == View.VISIBLE);
        serverUp();
        tab.btnRetry.performClick();
        await(() -> tab.btnRetry.getVisibility() == View.GONE && tab.ly_progress.getVisibility() == View.GONE);
        // Row 1 of the hot words carries mira vale into the search Intent as DEFAULT_SEARCH_TEXT.
        Intent search = tap(main, row(tab.rcyv, 1));
        assertEquals("mira vale", search.getStringExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT));

        // The captured Intent is reused with a new word to open music search, whose list must hold
        // 3 entries; position 2 opens a playlist detail.
        search.putExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT, "low orbit");
        SearchMainActivity music = Robolectric.buildActivity(SearchMainActivity.class, search).setup().get();
        ListView songs = music.findViewById(R.id.scr_list);
        await(() -> songs.getCount() == 3);
        shadowOf(songs).performItemClick(2);
        assertEquals(PlayListDetailActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void movieSearchFindsPagesRetriesAndIgnoresAnEmptyWord() throws Exception {
        SearchMovieActivity screen = Robolectric.buildActivity(SearchMovieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchMovieActivity.class)).setup().get();
        SearchMovieFragment box = (SearchMovieFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scr_container);
        // A search with the word field empty adds no child fragment; idling the looper first lets
        // any pending fragment commit run before the check.
        box.getView().findViewById(R.id.i6_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.getChildFragmentManager().getFragments().isEmpty());

        // The word e is searched with the server down so the result fragment shows retry; after
        // serverUp the retry loads 3 rows and hides ly_no_data.
        serverDown();
        ((EditText) box.getView().findViewById(R.id.i6_word)).setText("e");
        box.getView().findViewById(R.id.i6_search).performClick();
        SearchMovieDetailFragment found = child(box, SearchMovieDetailFragment.class);
        await(() -> found.btnRetry.getVisibility() == View.VISIBLE);
        serverUp();
        found.btnRetry.performClick();
        await(() -> found.rcyv.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, found.ly_no_data.getVisibility());
        // onLoadMore with null fetches the next page; the test waits for ly_report to show and
        // then finds 6 items in row 2's SearchData.
        found.onLoadMore(null);
        await(() -> found.ly_report.getVisibility() == View.VISIBLE);
        assertEquals(6, rows(found).get(2).SearchData.size());

        // Row 0 is itself a RecyclerView of cards, and its first child opens movie 101.
        RecyclerView cards = (RecyclerView) row(found.rcyv, 0);
        Intent opened = tap(screen, cards.getChildAt(0));
        assertEquals(PlayerMovieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));

        // With an empty mtt_list reply, a refresh clears the list and shows ly_no_data.
        serverWith("/search_mtt_123/", r -> "{\"status\":200,\"data\":{\"mtt_list\":[]}}");
        found.onRefresh(null);
        await(() -> found.ly_no_data.getVisibility() == View.VISIBLE);
        assertEquals(0, found.rcyv.getAdapter().getItemCount());
    }
}
