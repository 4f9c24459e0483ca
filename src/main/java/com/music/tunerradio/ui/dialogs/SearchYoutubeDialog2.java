package com.music.tunerradio.ui.dialogs;

import android.app.Activity;

import com.music.tunerradio.R;

/**
 * The actions for a playlist page. pageType 0 is a list with no video open, so the actions on
 * this song are left out; 1 (video with a list) and 2 (trending list) offer them.
 */
public class SearchYoutubeDialog2 extends ButtonsDialog {

    public SearchYoutubeDialog2(Activity context, String title, int pageType, OnCallBack callBack) {
        super(context, title, null);
        if (pageType != 0) {
            addButton(R.id.dlg_download_song, R.string.dlg_download_song, callBack::onDownloadThisSong);
        }
        addButton(R.id.dlg_download_list, R.string.dlg_download_list, callBack::onDownloadThisList);
        addButton(R.id.dlg_play_list, R.string.dlg_play_list, callBack::onPlayThisList);
        addButton(R.id.dlg_save_list, R.string.dlg_save_list, callBack::onSavePlayList);
        if (pageType != 0) {
            addButton(R.id.dlg_add_next, R.string.dlg_add_next, callBack::onAddNext);
        }
        addButton(R.id.dlg_close, R.string.dlg_close, callBack::onClose);
    }

    public interface OnCallBack {
        void onDownloadThisSong();

        void onDownloadThisList();

        void onPlayThisList();

        void onSavePlayList();

        void onAddNext();

        void onClose();
    }
}
