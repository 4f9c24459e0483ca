package com.music.tunerradio.ui.dialogs;

import android.app.Activity;

import com.music.tunerradio.R;

/** Tells that reading the playlist failed and offers to try again. */
public class SearchYoutubeErrorRetryDialog extends ButtonsDialog {

    public SearchYoutubeErrorRetryDialog(Activity context, String title, OnCallBack callBack) {
        super(context, title, null);
        addButton(R.id.dlg_retry, R.string.dlg_retry, callBack::onRetry);
        addButton(R.id.dlg_close, R.string.dlg_close, callBack::onClose);
    }

    public interface OnCallBack {
        void onRetry();

        void onClose();
    }
}
