/*
 * Asks, with a message and no title, whether to leave while downloads run. It offers a yes button
 * and a close button, and each one calls its listener method after the dialog closes.
 */
package com.music.tunerradio.ui.dialogs;

import android.content.Context;

import com.music.tunerradio.R;

/** Asks whether to leave the app while downloads are still running. */
public class DownloaddingBackDialog extends ButtonsDialog {
    /**
     * Read when a button is tapped rather than when it is added, so it may be set after
     * construction; with no listener, both buttons only close the dialog.
     */
    private onYesClickLister lister;

    public DownloaddingBackDialog(Context context) {
        super(context, null, context.getString(R.string.dlg_downloading_back));
        addButton(R.id.dlg_yes, R.string.dlg_yes, () -> {
            if (lister != null) {
                lister.onYes();
            }
        });
        addButton(R.id.dlg_close, R.string.dlg_close, () -> {
            if (lister != null) {
                lister.tv_cloae();
            }
        });
    }

    public void setOnYesClickLister(onYesClickLister lister) {
        this.lister = lister;
    }

    public interface onYesClickLister {
        void onYes();

        void tv_cloae();
    }
}
