/*
 * A SongList serves as a row for the multi-item adapter and as a Serializable entry of PlayList's
 * queue. It holds public fields with a few getters.
 */
package com.music.tunerradio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A song of a play list or album; type 3 is always shown as downloaded.
 */
public class SongList implements MultiItemEntity, Serializable {
    public String song_name;
    public String album_name;
    public String cover;
    public String artist_name;
    public String youtube_id;
    public int type;

    /**
     * Every field starts null and type starts at 0, so an instance can be parsed or filled field
     * by field.
     */
    public SongList() {
    }

    /**
     * type is not set here, so it stays 0.
     */
    public SongList(String song_name, String album_name, String cover, String artist_name, String youtube_id) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.cover = cover;
        this.artist_name = artist_name;
        this.youtube_id = youtube_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public int getType() {
        return type;
    }

    /**
     * This always returns 0, so every SongList falls in one view type; the type field does not
     * choose the layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
