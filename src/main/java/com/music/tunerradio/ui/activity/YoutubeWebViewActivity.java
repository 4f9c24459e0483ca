package com.music.tunerradio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.fragment.YoutubeWebViewFragment;
import com.music.tunerradio.util.UIHelper;

/**
 * Hosts YoutubeWebViewFragment on the page of the "baseUrl" extra (or of shared text); its
 * header shows the page title and hides in full screen. Back goes back in the page history.
 */
public class YoutubeWebViewActivity extends PageActivity {
    public TextView tv_title;
    public View ly_header_all;
    private YoutubeWebViewFragment fragment;

    public static void startActivity(Context context, String url, String source) {
        startActivity(context, url, "", 0, source);
    }

    /** urlType 1 opens a special page, without the download button. */
    public static void startActivity(Context context, String url, String title, int urlType, String source) {
        UIHelper.startActivity(context, new Intent(context, YoutubeWebViewActivity.class).putExtra("baseUrl", url)
                .putExtra("title", title).putExtra("url_type", urlType).putExtra("source", source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title = findViewById(R.id.scr_title);
        ly_header_all = findViewById(R.id.scr_header);
        fragment = YoutubeWebViewFragment.newInstance(getIntent().getIntExtra("url_type", 0));
        host(fragment);
        fragment.showGuide(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.setWebviewonResume();
    }

    @Override
    protected void onPause() {
        fragment.setWebviewonPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        fragment.getCanGoBack();
    }
}
