/*
 * Titles the dialog with the given text and no message. It adds download, play, play-next and
 * close buttons in that order, each calling its OnCallBack method after the dialog closes.
 */
package com.music.tunerradio.ui.dialogs;

import android.app.Activity;

import com.music.tunerradio.R;

/** The actions for the video on the open web page: download, play, play next. */
public class SearchYoutubeDialog extends ButtonsDialog {

    /**
     * callBack must not be null, since each method reference binds it here; close also calls
     * onClose, so the caller hears of every exit made through a button.
     */
    public SearchYoutubeDialog(Activity context, String title, OnCallBack callBack) {
        super(context, title, null);
        addButton(R.id.dlg_download, R.string.dlg_download, callBack::onDownload);
        addButton(R.id.dlg_play, R.string.dlg_play, callBack::onPlay);
        addButton(R.id.dlg_add_next, R.string.dlg_add_next, callBack::onAddNext);
        addButton(R.id.dlg_close, R.string.dlg_close, callBack::onClose);
    }

    public interface OnCallBack {
        void onDownload();

        void onPlay();

        void onAddNext();

        void onClose();
    }
}
