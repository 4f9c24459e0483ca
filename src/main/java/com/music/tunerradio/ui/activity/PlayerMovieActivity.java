package com.music.tunerradio.ui.activity;

/**
 * A movie or TV series, opened by its "id" with its title (plain form).
 */
public class PlayerMovieActivity extends PageActivity {
}
