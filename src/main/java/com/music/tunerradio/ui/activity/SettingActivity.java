/*
 * Hosts SettingFragment in the base page's container in place of its list, under the header and
 * back button.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.ui.fragment.SettingFragment;

/**
 * The settings screen, showing SettingFragment.
 */
public class SettingActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host(new SettingFragment());
    }
}
