package com.music.tunerradio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A play queue of songs with the index of the one playing (-1 before prepare).
 */
public class PlayList implements Serializable {
    public String name;
    public List<SongList> songs = new ArrayList<>();
    public int playingIndex = -1;

    public PlayList() {
    }

    public PlayList(SongList song) {
        songs.add(song);
    }

    public void addSong(SongList song) {
        songs.add(song);
    }

    /** Inserts the song at index, kept within the list. */
    public void addSong(SongList song, int index) {
        songs.add(Math.max(0, Math.min(index, songs.size())), song);
    }

    /** Points playingIndex at a song of the list, the first one when it points at none. */
    public void prepare() {
        if (songs.isEmpty()) {
            playingIndex = -1;
        } else if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = 0;
        }
    }
}
