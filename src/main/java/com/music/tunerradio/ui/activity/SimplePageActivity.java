/*
 * Shows a feedback form when BUNDLE_KEY_PAGE equals FEEDBACK's value and otherwise leaves the bare
 * base page. The Send button posts the text with fb_type and the app language. Success shows a
 * toast and closes the screen; failure shows the network toast and stays open, so the same text
 * can be sent again.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.util.ToastAUtil;
import com.music.tunerradio.util.VersionUtil;

/**
 * Shows the SimpleBackPage named by "BUNDLE_KEY_PAGE". FEEDBACK: the user's report (starting
 * from the "text" extra) is sent to the server as feedback of type "fb_type".
 */
public class SimplePageActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which matches no page, so the screen stays bare.
        if (getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0) == SimpleBackPage.FEEDBACK.getValue()) {
            showTitle(getString(R.string.scr_feedback));
            edit.setVisibility(View.VISIBLE);
            edit.setText(getIntent().getStringExtra("text"));
            setAction(R.string.send, v -> send());
        }
    }

    private void send() {
        // The text is sent as typed, without trimming, and an absent fb_type extra is sent as 0.
        AppNetApi.commit_user_feedback_new(getIntent().getIntExtra("fb_type", 0), edit.getText().toString(), 0,
                VersionUtil.getLang(), new ApiListener() {
                    @Override
                    public void onSuccess(int code, String body) {
                        ToastAUtil.showToast(SimplePageActivity.this, getString(R.string.scr_sent));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastAUtil.showToast(SimplePageActivity.this, getString(R.string.bad_network));
                    }
                });
    }
}
