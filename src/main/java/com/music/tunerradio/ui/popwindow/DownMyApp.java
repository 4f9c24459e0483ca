package com.music.tunerradio.ui.popwindow;

import android.content.Context;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.SelfGuideBean;
import com.music.tunerradio.ui.dialogs.ButtonsDialog;

/** Shows the server's self-guide (a newer version of the app); Update opens its link. */
public class DownMyApp extends ButtonsDialog {

    public DownMyApp(Context context, SelfGuideBean.DataBean guide) {
        super(context, guide.getTitle(), guide.getDesc());
        addButton(R.id.dlg_update, R.string.dlg_update, () -> openUrl(guide.getUrl()));
        addButton(R.id.dlg_close, R.string.dlg_close, null);
    }
}
