package com.music.tunerradio.ui.activity;

/**
 * An artist, opened by its "id" with the name as title (plain form).
 */
public class MovieArtistActivity extends PageActivity {
}
