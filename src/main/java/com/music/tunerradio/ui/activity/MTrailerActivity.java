package com.music.tunerradio.ui.activity;

/**
 * A trailer, opened by its "id" with its title (plain form).
 */
public class MTrailerActivity extends PageActivity {
}
