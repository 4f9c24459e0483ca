/*
 * Drives the screens reached from the movie and TV feeds under Robolectric, each built through
 * setup() from an Intent and checked once the server's reply has filled its list. Local helpers
 * open a screen from an id and title or from a ready Intent, find the grid as the first child of
 * scr_container, and tap a ListView row. The row and tap helpers imported from MovieTvTabTest lay
 * out a RecyclerView and return the Intent a click started. Each test follows one path through
 * list, filter, detail, artist or trailer screens, reading the next started activity from the
 * shadow to see where a tap led.
 */
package com.music.tunerradio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.MovieHistoryBean;
import com.music.tunerradio.downservice.movieservice.MovieTVSeriesUtils;
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.music.tunerradio.ui.fragment.MovieTvTabTest.row;
import static com.music.tunerradio.ui.fragment.MovieTvTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the movie and TV feeds open: list, filter, detail, artist and trailer. */
public class MovieTvScreensTest extends ServerTest {

    /**
     * Builds the Intent with the two extras these screens read, id and title, and runs create,
     * start and resume through setup(), so the screen has sent its first request before the test
     * waits on it.
     */
    private static <T extends Activity> T open(Class<T> screen, String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("title", title);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Same as the other open, but for an Intent already filled in, such as one captured from a
     * startMyActivity call; reusing one Intent lets a test change a few extras and open the screen
     * again.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView grid(Activity screen) {
        // The grid is taken as child 0 of scr_container, so these lookups only work while the
        // RecyclerView is the container's first child.
        return (RecyclerView) ((ViewGroup) screen.findViewById(R.id.scr_container)).getChildAt(0);
    }

    /**
     * Clicks a row of the screen's ListView and runs the main looper so the click's posted work
     * happens, then pops the next started activity; popping consumes it, so a later call sees only
     * later starts.
     */
    private static Intent tapRow(PageActivity screen, int position) {
        shadowOf(screen.list).performItemClick(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Every element is cast to MovieHistoryBean, so the list must hold only that type or the cast
     * throws; a match is by movieId alone.
     */
    private static boolean watched(List<?> history, String id) {
        for (Object bean : history) {
            if (id.equals(((MovieHistoryBean) bean).movieId)) return true;
        }
        return false;
    }

    @Test
    public void listScreenPagesThroughASectionAndOpensWhatItLists() throws Exception {
        // startMyActivity only records an Intent on the application shadow here; the test takes
        // that Intent and builds the screen itself, so the extras are exactly what the app would
        // send.
        MovieTVListActivity.startMyActivity(RuntimeEnvironment.getApplication(), "501", "Popular Movies", "mtype", "1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MovieTVListActivity movies = open(intent, MovieTVListActivity.class);
        // A count of 12 means the first page of section 501 has arrived; its first row must open
        // the player for id 108.
        await(() -> grid(movies).getAdapter().getItemCount() == 12);
        Intent opened = tap(movies, row(grid(movies), 0));
        assertEquals(PlayerMovieActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("108", opened.getStringExtra("id"));

        // The same Intent gets extras for a stars section, so the screen lists artists and a tap
        // opens MovieArtistActivity instead of the player.
        intent.putExtra("id", "506").putExtra("videoType", "startype").putExtra("itemType", "5");
        MovieTVListActivity stars = open(intent, MovieTVListActivity.class);
        await(() -> row(grid(stars), 0) != null && grid(stars).getAdapter().getItemCount() == 12);
        opened = tap(stars, row(grid(stars), 0));
        assertEquals(MovieArtistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Ada Lorne", opened.getStringExtra("title"));

        // The star list route is replaced with a one-artist reply, so the test can check that the
        // artist's string id, ada-lorne, is what the tap passes on.
        serverWith("/show_star_list/", r -> "{\"status\":200,\"data\":{\"stars_info\":[{\"id\":\"ada-lorne\",\"star_name\":\"Ada Lorne\"}],\"total\":1}}");
        MovieTVListActivity named = open(intent, MovieTVListActivity.class);
        await(() -> grid(named).getAdapter().getItemCount() == 1);
        assertEquals("ada-lorne", tap(named, row(grid(named), 0)).getStringExtra("id"));
    }

    @Test
    public void filterScreenFindsTitlesByGenre() throws Exception {
        MovieOrTvScreenActivity.startMyActivity(RuntimeEnvironment.getApplication(), 1);
        MovieOrTvScreenActivity screen = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                MovieOrTvScreenActivity.class);
        RecyclerView found = screen.findViewById(R.id.rcyv);
        await(() -> found.getAdapter().getItemCount() == 12);
        ((Spinner) screen.findViewById(R.id.i6_genre)).setSelection(1);
        // Selecting spinner position 1 starts a new query; waiting for the count to fall from 12
        // to 3 shows the genre filter reached the server.
        await(() -> found.getAdapter().getItemCount() == 3);
        assertEquals("107", tap(screen, row(found, 0)).getStringExtra("id"));
    }

    @Test
    public void detailPlaysTheMovieOrEpisodeAndKeepsItInTheHistory() throws Exception {
        // Opens movie 101; its reply gives the list 2 rows, and row 0 later opens the artist Ada
        // Lorne.
        PlayerMovieActivity movie = open(PlayerMovieActivity.class, "101", "The Long Signal");
        await(() -> movie.list.getCount() == 2);
        assertTrue(movie.info.getText().toString().startsWith("Drama · 2023 · 112m"));
        // Playback starts asynchronously, so the test waits for a started activity before popping
        // it; playing also writes the history entry checked just after.
        movie.action.performClick();
        await(() -> shadowOf(movie).peekNextStartedActivity() != null);
        Intent played = shadowOf(movie).getNextStartedActivity();
        assertEquals(BackgroundPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertTrue(played.getStringExtra(BasePlayer.EXTRA_PATH).endsWith("/files/movie_clip.mp4"));
        assertTrue(watched(MovieUtils.getInstance().getHistoryData(), "101"));
        assertEquals("Ada Lorne", tapRow(movie, 0).getStringExtra("title"));

        // seriesType 2 makes the same screen load a series: the list then holds 7 rows and a row
        // click plays an episode titled as show and episode joined by a middle dot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerMovieActivity.class)
                .putExtra("id", "301").putExtra("title", "Harbour Street").putExtra("seriesType", 2);
        PlayerMovieActivity series = open(intent, PlayerMovieActivity.class);
        await(() -> series.list.getCount() == 7);
        shadowOf(series.list).performItemClick(0);
        await(() -> shadowOf(series).peekNextStartedActivity() != null);
        assertEquals("Harbour Street · Arrival", shadowOf(series).getNextStartedActivity().getStringExtra(BasePlayer.EXTRA_TITLE));
        assertTrue(watched(MovieTVSeriesUtils.getInstance().getHistoryData(), "301"));
        // For a series the action button stays hidden; episodes start from the list instead.
        assertEquals(View.GONE, series.action.getVisibility());
    }

    @Test
    public void artistAndTrailerScreensShowTheirCards() throws Exception {
        // Artist 202 has three works; the third, at position 2, is a series and opens the detail
        // screen with seriesType 2.
        MovieArtistActivity artist = open(MovieArtistActivity.class, "202", "Ben Okafor");
        await(() -> grid(artist).getAdapter().getItemCount() == 3);
        Intent opened = tap(artist, row(grid(artist), 2));
        assertEquals("301", opened.getStringExtra("id"));
        assertEquals(2, opened.getIntExtra("seriesType", 0));
        RecyclerView.ViewHolder series = grid(artist).findViewHolderForAdapterPosition(2);
        // Binding the holder that showed position 2 to the item at position 0, as happens when a
        // holder is reused, must still leave ly_mengceng visible.
        grid(artist).getAdapter().bindViewHolder(series, 0);
        assertEquals(View.VISIBLE, series.itemView.findViewById(R.id.ly_mengceng).getVisibility());

        // The trailer screen lists two cards; the second is an artist, and the action plays the
        // trailer under the title passed in.
        MTrailerActivity trailer = open(MTrailerActivity.class, "401", "Cold Orbit: Trailer");
        await(() -> grid(trailer).getAdapter().getItemCount() == 2);
        opened = tap(trailer, row(grid(trailer), 1));
        assertEquals(MovieArtistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Farid Haddad", opened.getStringExtra("title"));
        trailer.action.performClick();
        await(() -> shadowOf(trailer).peekNextStartedActivity() != null);
        assertEquals("Cold Orbit: Trailer", shadowOf(trailer).getNextStartedActivity().getStringExtra(BasePlayer.EXTRA_TITLE));
    }
}
