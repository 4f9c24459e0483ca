/*
 * Fullscreen form of the shared player screen. The static starter passes a file name as the title
 * and the file path as the source. onCreate adds the fullscreen window flag before BasePlayer
 * builds the screen and starts playback.
 */
package com.music.tunerradio.newplayer.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/** Plays a local video file over the whole screen. */
public class BackgroundPlayerFullScreenActivity extends BasePlayer {

    public static void startMyActivity(Context context, String fileName, String path) {
        context.startActivity(new Intent(context, BackgroundPlayerFullScreenActivity.class)
            .putExtra(EXTRA_TITLE, fileName).putExtra(EXTRA_PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isVideo() {
        // Returning true makes BasePlayer show the video surface and release the player when this
        // screen is destroyed.
        return true;
    }
}
