/*
 * data wraps one DataBean. songs_info reuses SongList, the same entry that PlayList.songs queues,
 * so these songs can go into a play queue without conversion.
 */
package com.music.tunerradio.data.bean;

import java.util.List;

/**
 * A play list or album with its cover, description and songs.
 */
public class RecommendListData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String playlist_desc;
        public String playlist_cover;
        public List<SongList> songs_info;

        public String getPlaylist_desc() {
            return playlist_desc;
        }

        public String getPlaylist_cover() {
            return playlist_cover;
        }

        public List<SongList> getSongs_info() {
            return songs_info;
        }
    }
}
