/*
 * Builds a PlayQueue from a PlayList. Each song becomes an item of its name and YouTube id, in
 * list order, and a list without songs gives an empty queue.
 */
package com.music.tunerradio.newplayer;

import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.newplayer.playlist.PlayQueue;
import com.music.tunerradio.newplayer.playlist.PlayQueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the app's play lists into the player's queue.
 */
public class SyncBeans {

    public static PlayQueue initPlayList(PlayList playList) {
        List<PlayQueueItem> items = new ArrayList<>();
        if (playList.songs != null) {
            for (SongList song : playList.songs) {
                items.add(new PlayQueueItem(song.song_name, song.youtube_id));
            }
        }
        // A negative playingIndex such as -1 becomes 0. An index past the end is kept as it is,
        // and getItem then returns null.
        return new PlayQueue(Math.max(0, playList.playingIndex), items);
    }
}
