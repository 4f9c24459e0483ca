package com.music.tunerradio.ui.dialogs;

import android.app.Activity;

import com.music.tunerradio.R;
import com.music.tunerradio.util.LanguageStringUtils;

/** Tells that reading the playlist failed (the server's text 118) and offers to try again. */
public class SearchYoutubeErrorRetryDialog extends ButtonsDialog {

    public SearchYoutubeErrorRetryDialog(Activity context, String title, OnCallBack callBack) {
        super(context, title, LanguageStringUtils.getInstance().getMyString(118));
        addButton(R.id.dlg_retry, R.string.retry, callBack::onRetry);
        addButton(R.id.dlg_close, R.string.dlg_close, callBack::onClose);
    }

    public interface OnCallBack {
        void onRetry();

        void onClose();
    }
}
