/*
 * onCreate makes the screen the listener, reads its extras and calls play. play releases any
 * earlier player, creates a new MediaPlayer and prepares it asynchronously. Every change then goes
 * through report, which pushes the title, state and time to the listener. All playback state is
 * static and shared by every player screen. Each screen takes over as listener in onCreate and
 * onResume.
 */
package com.music.tunerradio.newplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.music.tunerradio.R;
import com.music.tunerradio.base.App;
import com.music.tunerradio.newplayer.player.event.PlayerEventListener;
import com.music.tunerradio.newplayer.playlist.PlayQueueItem;
import com.music.tunerradio.util.AddDataUtils;

import java.io.IOException;

/**
 * Base of the player screens. One MediaPlayer plays for the whole app and reports to the screen in
 * front, its PlayerEventListener, so sound goes on after its screen closes; a video stops with its
 * screen, a radio station on the CLOSE broadcast that MainActivity sends when it exits. Started
 * with EXTRA_PATH (a file path or URL) or EXTRA_YID (a song or video id: the server names its
 * file), and EXTRA_TITLE, or without them to show what is playing.
 */
public abstract class BasePlayer extends AppCompatActivity implements SurfaceHolder.Callback, PlayerEventListener {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_YID = "yid";
    /**
     * True only while a non-radio item really plays; report recomputes it on every call.
     */
    public static boolean musicplayerIsPlaying;
    private static MediaPlayer player;
    /**
     * Set only in onPrepared, this flag guards start and the position and duration reads, which
     * need a prepared player.
     */
    private static boolean prepared;
    /**
     * While this is non-null, report sends only the error. release clears it, so the next play
     * starts without it.
     */
    private static ExoPlaybackException error;
    private static PlayQueueItem playing;
    /**
     * Non-null exactly while a radio stream is loaded, which report uses to keep
     * musicplayerIsPlaying false.
     */
    private static BroadcastReceiver radioClose;
    private static PlayerEventListener listener;
    /**
     * One shared Runnable lets removeCallbacks cancel the pending tick; a new lambda on each call
     * could not be removed.
     */
    private static final Runnable TICK = BasePlayer::report;

    private TextView titleView;
    private TextView timeView;
    private Button toggle;

    /** True for a screen that shows the picture of what it plays. */
    protected abstract boolean isVideo();

    /** True for the screen of a radio station. */
    protected boolean isRadio() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before play so the first reports reach this screen.
        listener = this;
        setContentView(R.layout.dlg_player);
        titleView = findViewById(R.id.dlg_player_title);
        timeView = findViewById(R.id.i8_player_time);
        toggle = findViewById(R.id.dlg_player_toggle);
        toggle.setOnClickListener(v -> toggle());
        if (isVideo()) {
            SurfaceView video = findViewById(R.id.dlg_player_video);
            video.setVisibility(View.VISIBLE);
            video.getHolder().addCallback(this);
        }
        String path = getIntent().getStringExtra(EXTRA_PATH);
        String yid = getIntent().getStringExtra(EXTRA_YID);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(path)) {
            // A path wins over a yid, and with no title the path itself is shown.
            play(new PlayQueueItem(TextUtils.isEmpty(title) ? path : title, path), path, isRadio());
        } else if (!TextUtils.isEmpty(yid)) {
            // The file is looked up asynchronously; a null url ends in fail. An id is never played
            // as radio.
            AddDataUtils.findFile(yid, isVideo(), url -> {
                if (url == null) {
                    fail(new IOException("no file for " + yid));
                } else {
                    play(new PlayQueueItem(TextUtils.isEmpty(title) ? yid : title, yid), url, false);
                }
            });
        }
    }

    /** The YouTube id or path of what plays, or null. */
    protected static String playingId() {
        // Holds play's second item argument: the path for files, the id for ids.
        // BackgroundPlayerActivity compares it with a song id to avoid restarting that song.
        return playing == null ? null : playing.getUrl();
    }

    private static void play(PlayQueueItem item, String path, boolean radio) {
        // Releasing first keeps a single MediaPlayer. It also unregisters an earlier radio
        // receiver and clears playing, so playing must be set after it.
        release();
        playing = item;
        player = new MediaPlayer();
        // prepareAsync returns at once, so playback starts here, and report moves the state from
        // BUFFERING to READY.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            report();
        });
        player.setOnCompletionListener(mp -> report());
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("player error " + what));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        if (radio) {
            radioClose = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    release();
                    report();
                }
            };
            // Registering on the application context lets the receiver outlive the screen; release
            // unregisters it.
            App.getContext().registerReceiver(radioClose,
                    new IntentFilter("com.music.tunerradio.player.BackgroundRadioPlayer.CLOSE"));
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
            // Reported at once with a player that is not yet prepared, so the screen shows
            // BUFFERING until onPrepared.
            report();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private static void fail(Exception e) {
        // release clears error, so it must run before error is set, or the error would be wiped.
        release();
        // createForSource takes an IOException, so other exceptions are wrapped in one.
        error = ExoPlaybackException.createForSource(e instanceof IOException ? (IOException) e : new IOException(e));
        report();
    }

    /**
     * Each step checks for null, so this can run when nothing plays. onServiceStopped fires only
     * if a player existed.
     */
    private static void release() {
        if (player != null) {
            player.release();
            player = null;
            if (listener != null) {
                listener.onServiceStopped();
            }
        }
        if (radioClose != null) {
            App.getContext().unregisterReceiver(radioClose);
            radioClose = null;
        }
        prepared = false;
        error = null;
        playing = null;
    }

    private static boolean isPlaying() {
        // The prepared check keeps this false while buffering, before MediaPlayer is ready to be
        // queried.
        return player != null && prepared && player.isPlaying();
    }

    /** Tells the listener the state, what plays and where it is. */
    private static void report() {
        // A playing radio stream has isPlaying() true and radioClose set, so the flag is false.
        musicplayerIsPlaying = isPlaying() && radioClose == null;
        // The flag above is updated even when no screen is listening.
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onPlayBackError(error);
            return;
        }
        listener.onMetadataUpdate(playing);
        // No player gives IDLE, a player still preparing gives BUFFERING, and a prepared player
        // gives READY, even when paused.
        int state = player == null ? Player.STATE_IDLE : prepared ? Player.STATE_READY : Player.STATE_BUFFERING;
        listener.onPlaybackUpdate(state, Player.REPEAT_MODE_OFF, false, PlaybackParameters.DEFAULT);
        int position = prepared ? player.getCurrentPosition() : 0;
        int duration = prepared ? player.getDuration() : 0;
        // With position 75000 ms and duration 215000 ms this shows "01:15 / 03:35"; the buffer is
        // always 100.
        listener.onProgressUpdate(position, duration, 100, DateUtils.formatElapsedTime(position / 1000)
                + " / " + DateUtils.formatElapsedTime(duration / 1000));
    }

    private void toggle() {
        if (isPlaying()) {
            player.pause();
        } else if (player != null && prepared) {
            player.start();
        }
        report();
    }

    @Override
    public void onPlayBackError(ExoPlaybackException error) {
        titleView.setText(R.string.dlg_cannot_play);
        // The error detail is not shown, and the IDLE state disables the toggle.
        onPlaybackUpdate(Player.STATE_IDLE, Player.REPEAT_MODE_OFF, false, PlaybackParameters.DEFAULT);
    }

    @Override
    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffle, PlaybackParameters parameters) {
        toggle.setText(isPlaying() ? R.string.dlg_pause : R.string.dlg_resume);
        // Enabled only in READY, so taps do nothing while buffering, when idle or after an error.
        toggle.setEnabled(state == Player.STATE_READY);
    }

    @Override
    public void onProgressUpdate(int progress, int duration, int bufferPercent, String formatEta) {
        timeView.setText(formatEta);
        // while it plays, the time is told again each second
        timeView.removeCallbacks(TICK);
        if (isPlaying()) {
            timeView.postDelayed(TICK, 1000);
        }
    }

    @Override
    public void onMetadataUpdate(PlayQueueItem item) {
        if (item == null) {
            titleView.setText(R.string.dlg_nothing_playing);
        } else {
            titleView.setText(item.getTitle());
        }
    }

    @Override
    public void onServiceStopped() {
        timeView.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen coming back regains the listener, and report redraws the current state.
        listener = this;
        report();
    }

    @Override
    protected void onDestroy() {
        // A video stops with its screen, but sound keeps playing after an audio screen closes.
        if (isVideo()) {
            release();
            report();
        }
        // If a newer screen has already taken the listener, it keeps it.
        if (listener == this) {
            listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaching stops the player from drawing to a surface that is gone.
            player.setDisplay(null);
        }
    }
}
