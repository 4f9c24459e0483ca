package com.music.tunerradio.ui.activity;

/**
 * The charts (plain form).
 */
public class ChartActivity extends PageActivity {
}
