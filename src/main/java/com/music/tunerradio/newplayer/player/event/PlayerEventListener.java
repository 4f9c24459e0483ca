package com.music.tunerradio.newplayer.player.event;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.music.tunerradio.newplayer.playlist.PlayQueueItem;

/** What a screen hears from the player: errors, state, progress, the item now playing, the stop. */
public interface PlayerEventListener {
    void onPlayBackError(ExoPlaybackException error);

    void onPlaybackUpdate(int state, int repeatMode, boolean shuffle, PlaybackParameters parameters);

    void onProgressUpdate(int progress, int duration, int bufferPercent, String formatEta);

    void onMetadataUpdate(PlayQueueItem item);

    void onServiceStopped();
}
