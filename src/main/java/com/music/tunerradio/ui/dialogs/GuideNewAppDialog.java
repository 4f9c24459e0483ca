package com.music.tunerradio.ui.dialogs;

import android.content.Context;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.ShareDescBean;

/** Shows the server's suggestion to install another app; Install opens its link. */
public class GuideNewAppDialog extends ButtonsDialog {

    public GuideNewAppDialog(Context context, ShareDescBean.GdNstllBean guide) {
        super(context, guide.getTitle(), guide.getDesc());
        addButton(R.id.dlg_install, R.string.dlg_install, () -> openUrl(guide.getUrl()));
        addButton(R.id.dlg_close, R.string.dlg_close, null);
    }
}
