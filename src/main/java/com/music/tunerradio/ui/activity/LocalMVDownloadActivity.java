/*
 * Lists finished video downloads whose files still exist, one row per file name. A tapped row
 * plays in the fullscreen player, with the name as its title and the path as its source. files is
 * kept so a row index maps back to its File.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.presenter.DownLoadPresenter;
import com.music.tunerradio.newplayer.player.BackgroundPlayerFullScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded videos whose files are still there; a tap plays one full screen.
 */
public class LocalMVDownloadActivity extends PageActivity {
    private List<File> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files = DownLoadPresenter.getVideoFiles();
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        // A note shows only when no file is found, and null is passed otherwise.
        showInfo(files.isEmpty() ? getString(R.string.i8_no_videos) : null);
        showRows(names);
    }

    @Override
    protected void onRowClick(int position) {
        BackgroundPlayerFullScreenActivity.startMyActivity(this, files.get(position).getName(), files.get(position).getPath());
    }
}
