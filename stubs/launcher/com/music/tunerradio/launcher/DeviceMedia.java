/*
 * Part of the launcher, the stand-in for the device: the device's media store, which lists the
 * server stand-in's sample sounds (the .wav files in files/ of its data folder, tunerradio.data) as
 * the audio files on the device.
 */
package com.music.tunerradio.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.music.tunerradio.server.StubServer;

import java.io.File;

public class DeviceMedia extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    /** Each audio file with the asked columns: its title, display name and path; others are null. */
    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns);
        File folder = new File(StubServer.dataDirFromSettings(), "files");
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".wav"));
        for (File f : files == null ? new File[0] : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals(MediaStore.Audio.Media.DATA)) row[i] = f.getAbsolutePath();
                else if (columns[i].equals(MediaStore.Audio.Media.TITLE) || columns[i].equals(MediaStore.Audio.Media.DISPLAY_NAME)) row[i] = f.getName();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
