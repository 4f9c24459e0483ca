package com.music.tunerradio.ui.dialogs;

import android.app.Activity;

import com.music.tunerradio.R;

/** Says that the open page has nothing to download until a video is opened. */
public class SearchYoutubeDialog3 extends ButtonsDialog {

    public SearchYoutubeDialog3(Activity context, OnCallBack callBack) {
        super(context, null, context.getString(R.string.dlg_no_video));
        addButton(R.id.dlg_ok, R.string.scr_ok, callBack::onClose);
    }

    public interface OnCallBack {
        void onClose();
    }
}
