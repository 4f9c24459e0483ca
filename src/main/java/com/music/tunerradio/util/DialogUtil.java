package com.music.tunerradio.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.SongList;

import java.util.List;

/**
 * The app's small dialogs.
 */
public class DialogUtil {

    /**
     * The "add to download" dialog of the songs (type 8: from the YouTube page): each is queued
     * as audio or as video.
     */
    public static void showAddtoDownload(Activity activity, List<SongList> songs, int type) {
        String[] names = new String[songs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = songs.get(i).getSong_name();
        }
        new AlertDialog.Builder(activity).setTitle(R.string.scr_add_download).setItems(names, null)
                .setPositiveButton(R.string.text_audio, (dialog, which) -> download(songs, false))
                .setNeutralButton(R.string.i7_video, (dialog, which) -> download(songs, true))
                .setNegativeButton(R.string.scr_cancel, null).show();
    }

    private static void download(List<SongList> songs, boolean video) {
        for (SongList song : songs) {
            AddDataUtils.getInstance().download(song.getYoutube_id(), song.getSong_name(), video);
        }
    }
}
