/*
 * Starts the player screens in Robolectric: local files reached through VIEW intents, a play list
 * song, a bad id and a radio station picked from the country list. media() makes ShadowMediaPlayer
 * treat every source as one second long. open() checks that a started intent targets the expected
 * screen, builds that screen from it and runs the main looper so posted work is done.
 * BasePlayer.musicplayerIsPlaying is a static flag that the tests read to tell whether playback
 * runs.
 */
package com.music.tunerradio.newplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.music.tunerradio.R;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.newplayer.player.radio.RadioPlayerActivity;
import com.music.tunerradio.ui.activity.LocalPlayerActivity;
import com.music.tunerradio.ui.activity.MainActivity;
import com.music.tunerradio.ui.activity.RadioCountryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The players: files opened by VIEW intent, a play list's song, a radio station from the country list. */
public class PlayerTest extends ServerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The device plays every stream and file as a second of sound. */
    @Before
    public void media() {
        // MediaInfo(1000, 0) gives each source a 1000 ms duration and no preparation delay, so
        // players get ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Fails early if the intent starts a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> player = Robolectric.buildActivity(screen, intent).setup();
        // Idling lets the player's posted start-up work run before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void audioAndVideoFilesOpenedByViewIntentPlay() throws Exception {
        File song = new File(app.getFilesDir(), "song.mp3");
        File clip = new File(app.getFilesDir(), "clip.mp4");
        // createNewFile returns false if the file already exists, so both must be new empty files.
        assertTrue(song.createNewFile() && clip.createNewFile());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(song))).setup();
        LocalPlayerActivity audio = open(LocalPlayerActivity.class, shadowOf(main.get()).getNextStartedActivity()).get();
        assertEquals("song.mp3", text(audio, R.id.dlg_player_title));
        // The 1000 ms duration shows as 00:01 in the total time.
        assertEquals("00:00 / 00:01", text(audio, R.id.i8_player_time));
        assertTrue(BasePlayer.musicplayerIsPlaying);
        audio.findViewById(R.id.dlg_player_toggle).performClick();
        assertFalse(BasePlayer.musicplayerIsPlaying);
        // After the toggle pauses playback, its label offers to resume.
        assertEquals(audio.getString(R.string.dlg_resume), text(audio, R.id.dlg_player_toggle));

        // The same MainActivity receives the .mp4 through newIntent, which starts the full-screen
        // player with its video view visible.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip)));
        ActivityController<BackgroundPlayerFullScreenActivity> video =
                open(BackgroundPlayerFullScreenActivity.class, shadowOf(main.get()).getNextStartedActivity());
        assertEquals("clip.mp4", text(video.get(), R.id.dlg_player_title));
        assertEquals(View.VISIBLE, video.get().findViewById(R.id.dlg_player_video).getVisibility());
        assertTrue(BasePlayer.musicplayerIsPlaying);
        video.pause().stop().destroy();
        // Destroying the video screen stops playback.
        assertFalse(BasePlayer.musicplayerIsPlaying);
    }

    @Test
    public void backgroundPlayerPlaysThePlayListSongAndTellsAnIdWithoutFile() throws Exception {
        PlayList list = new PlayList(new SongList("Night Frequency", "", "", "Low Orbit", "tr000000002"));
        list.prepare();
        // The play list is set before the activity is built, since the player started without
        // extras plays its song.
        DataSource.playList = list;
        BackgroundPlayerActivity player = Robolectric.buildActivity(BackgroundPlayerActivity.class).setup().get();
        await(() -> BasePlayer.musicplayerIsPlaying);
        assertEquals("Night Frequency", text(player, R.id.dlg_player_title));

        // An unknown id in EXTRA_YID makes the screen show the cannot-play text and disables the
        // toggle.
        BackgroundPlayerActivity missing = Robolectric.buildActivity(BackgroundPlayerActivity.class,
                new Intent(app, BackgroundPlayerActivity.class).putExtra(BasePlayer.EXTRA_YID, "no-such-song")).setup().get();
        await(() -> text(missing, R.id.dlg_player_title).equals(missing.getString(R.string.dlg_cannot_play)));
        assertFalse(BasePlayer.musicplayerIsPlaying);
        assertFalse(missing.findViewById(R.id.dlg_player_toggle).isEnabled());
    }

    @Test
    public void radioCountriesListTheirStationsWhoseRadioPlayerStopsOnClose() throws Exception {
        RadioCountryActivity radio = Robolectric.buildActivity(RadioCountryActivity.class).setup().get();
        ListView rows = radio.findViewById(R.id.scr_list);
        // The country list has 3 rows; clicking the third replaces them with that country's 2
        // stations.
        await(() -> rows.getCount() == 3);
        shadowOf(rows).performItemClick(2);
        await(() -> rows.getCount() == 2);
        assertEquals("Germany", text(radio, R.id.scr_title));
        assertEquals("Rhein Welle", rows.getItemAtPosition(0));
        shadowOf(rows).performItemClick(0);
        Intent station = shadowOf(radio).getNextStartedActivity();
        // The station's stream is a WAV file under the app's files directory.
        assertTrue(station.getStringExtra(BasePlayer.EXTRA_PATH).endsWith("/files/music_tone_a.wav"));
        RadioPlayerActivity player = open(RadioPlayerActivity.class, station).get();
        assertEquals("Rhein Welle", text(player, R.id.dlg_player_title));
        assertEquals(player.getString(R.string.dlg_pause), text(player, R.id.dlg_player_toggle));
        assertFalse(BasePlayer.musicplayerIsPlaying);
        // The CLOSE broadcast is delivered by idling the looper, after which the player shows that
        // nothing is playing.
        app.sendBroadcast(new Intent("com.music.tunerradio.player.BackgroundRadioPlayer.CLOSE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(player.getString(R.string.dlg_nothing_playing), text(player, R.id.dlg_player_title));

        // Back from the station list returns to the 3 countries instead of finishing the screen.
        radio.onBackPressed();
        await(() -> rows.getCount() == 3);
        assertFalse(radio.isFinishing());
    }
}
