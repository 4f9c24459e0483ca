/*
 * Queries the platform media store for audio on external storage, sorted by title, and lists the
 * titles in a plain ListView. A tap passes the whole list and the tapped position to the storage
 * player screen. The query runs on the main thread while the view is created, and the list is not
 * refreshed afterwards.
 */
package com.music.tunerradio.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;
import com.music.tunerradio.localplayer.LocalMusic;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio files found in the device's storage; a tap plays one.
 */
public class DeviceStorageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_list, container, false);
        List<LocalMusic> musics = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // This column order fixes the indexes read below: 0 is the title and 1 is the file path.
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = inflater.getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Audio.Media.TITLE)) {
            // The resolver can return a null cursor, which leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                LocalMusic music = new LocalMusic();
                music.setName(cursor.getString(0));
                // The path is percent-encoded before it is stored, so the player gets an encoded
                // string rather than a raw file path.
                music.setLocalPath(Uri.encode(cursor.getString(1)));
                musics.add(music);
                // musics and names are filled together, so a row's position in the ListView
                // indexes the same song in musics.
                names.add(music.getName());
            }
        } catch (SecurityException e) {
            // without the storage permission nothing is listed
        }
        ((TextView) view.findViewById(R.id.scr_info)).setText(musics.isEmpty() ? getString(R.string.scr_no_audio) : "");
        ListView list = view.findViewById(R.id.scr_list);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, item, position, id) ->
                UIHelper.gotoPlayerStorageActivity(getActivity(), musics, position, 118, 3));
        return view;
    }
}
