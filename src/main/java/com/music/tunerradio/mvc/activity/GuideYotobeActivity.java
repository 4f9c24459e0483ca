package com.music.tunerradio.mvc.activity;

import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.activity.PageActivity;
import com.music.tunerradio.util.SPUtil;

/**
 * How to download from the YouTube page; once shown, "YOUTOBE_GUIDE_FIRST" keeps it from opening
 * by itself again.
 */
public class GuideYotobeActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtil.saveData(this, "YOUTOBE_GUIDE_FIRST", true);
        showTitle(getString(R.string.scr_guide_title));
        showInfo(getString(R.string.scr_guide_text));
        setAction(R.string.scr_got_it, v -> finish());
    }
}
