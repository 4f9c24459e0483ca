package com.music.tunerradio.util;

import com.music.tunerradio.downservice.DownloadQueue;

/** The music and video download manager (one for the app, despite newInstance). */
public class AddDataUtils extends DownloadQueue {
    private static final AddDataUtils INSTANCE = new AddDataUtils();

    public static AddDataUtils newInstance() {
        return INSTANCE;
    }

    /** A download's id is the song's id plus a 3-character suffix; this gives the song's id. */
    public String getYoutubeId(String fileYoutubeId) {
        if (fileYoutubeId == null || fileYoutubeId.length() <= 3) {
            return fileYoutubeId;
        }
        return fileYoutubeId.substring(0, fileYoutubeId.length() - 3);
    }
}
