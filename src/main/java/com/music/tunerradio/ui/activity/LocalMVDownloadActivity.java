package com.music.tunerradio.ui.activity;

/**
 * The downloaded videos (plain form).
 */
public class LocalMVDownloadActivity extends PageActivity {
}
