package com.music.tunerradio.newplayer.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's queue of streams and the index of the current one.
 */
public class PlayQueue implements Serializable {
    private final List<PlayQueueItem> streams;
    private final int index;

    public PlayQueue(int index, List<PlayQueueItem> streams) {
        this.streams = new ArrayList<>(streams);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The current item, or null when the queue is empty. */
    public PlayQueueItem getItem() {
        return index >= 0 && index < streams.size() ? streams.get(index) : null;
    }

    public List<PlayQueueItem> getStreams() {
        return streams;
    }

    public int size() {
        return streams.size();
    }
}
