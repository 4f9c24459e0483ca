package com.music.tunerradio.newplayer.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.music.tunerradio.R;

/**
 * Base of the player screens. One MediaPlayer plays for the whole app, so sound goes on after
 * its screen closes; a video stops with its screen. Started with the extras EXTRA_PATH (a file
 * path or URL) and EXTRA_TITLE, or without them to show what is playing.
 */
public abstract class BasePlayer extends AppCompatActivity implements SurfaceHolder.Callback {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_TITLE = "title";
    public static boolean musicplayerIsPlaying;
    private static MediaPlayer player;
    private static boolean prepared;
    private static boolean failed;
    private static String playingTitle;
    private static BasePlayer screen;

    private TextView titleView;
    private Button toggle;

    /** True for a screen that shows the picture of what it plays. */
    protected abstract boolean isVideo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = this;
        setContentView(R.layout.dlg_player);
        titleView = findViewById(R.id.dlg_player_title);
        toggle = findViewById(R.id.dlg_player_toggle);
        toggle.setOnClickListener(v -> toggle());
        if (isVideo()) {
            SurfaceView video = findViewById(R.id.dlg_player_video);
            video.setVisibility(View.VISIBLE);
            video.getHolder().addCallback(this);
        }
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (!TextUtils.isEmpty(path)) {
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            play(TextUtils.isEmpty(title) ? path : title, path);
        }
        update();
    }

    private static void play(String title, String path) {
        release();
        playingTitle = title;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            update();
        });
        player.setOnCompletionListener(mp -> update());
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    private static void fail() {
        release();
        failed = true;
        update();
    }

    private static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        failed = false;
        playingTitle = null;
    }

    private static void update() {
        musicplayerIsPlaying = player != null && prepared && player.isPlaying();
        if (screen != null) {
            screen.showState();
        }
    }

    private void toggle() {
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        }
        update();
    }

    private void showState() {
        if (failed) {
            titleView.setText(R.string.dlg_cannot_play);
        } else if (playingTitle == null) {
            titleView.setText(R.string.dlg_nothing_playing);
        } else {
            titleView.setText(playingTitle);
        }
        toggle.setText(musicplayerIsPlaying ? R.string.dlg_pause : R.string.dlg_resume);
        toggle.setEnabled(player != null && prepared);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen = this;
        update();
    }

    @Override
    protected void onDestroy() {
        if (isVideo()) {
            release();
            update();
        }
        if (screen == this) {
            screen = null;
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
            player.setDisplay(null);
        }
    }
}
