/*
 * Shows the no-ads offer with a watch button that calls onRemoveAds and a close button that calls
 * onClose, each after the dialog closes.
 */
package com.music.tunerradio.ui.dialogs;

import android.content.Context;

import com.music.tunerradio.R;

/** Offers a rewarded video that removes the ads. */
public class NoAdsDialog extends ButtonsDialog {

    /**
     * callBack must not be null: the method references below bind it here and throw at once on
     * null.
     */
    public NoAdsDialog(Context context, OnCallBack callBack) {
        super(context, null, context.getString(R.string.dlg_no_ads));
        addButton(R.id.dlg_watch, R.string.dlg_watch, callBack::onRemoveAds);
        addButton(R.id.dlg_close, R.string.dlg_close, callBack::onClose);
    }

    public interface OnCallBack {
        void onRemoveAds();

        void onClose();
    }
}
