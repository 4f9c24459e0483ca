package com.music.tunerradio.newplayer.playlist;

import java.io.Serializable;
import java.util.List;

/**
 * The player's queue of streams and the index of the current one.
 */
public class PlayQueue implements Serializable {
    private final List<PlayQueueItem> streams;
    private final int index;

    public PlayQueue(int index, List<PlayQueueItem> streams) {
        this.streams = streams;
        this.index = index;
    }

    /** The current item, or null when the queue is empty. */
    public PlayQueueItem getItem() {
        return index >= 0 && index < streams.size() ? streams.get(index) : null;
    }
}
