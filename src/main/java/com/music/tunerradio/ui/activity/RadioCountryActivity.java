package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.R;

/**
 * Radio stations by country (plain form).
 */
public class RadioCountryActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getString(R.string.scr_radio));
    }
}
