package com.music.tunerradio.ui.activity;

/**
 * An album or play list, opened by its "id" with its name as title (plain form).
 */
public class AlbumActivity extends PageActivity {
}
