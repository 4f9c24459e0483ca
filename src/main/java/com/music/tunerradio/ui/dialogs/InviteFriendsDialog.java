package com.music.tunerradio.ui.dialogs;

import android.content.Context;
import android.content.Intent;

import com.music.tunerradio.R;

/** Shows the invitation text with its link and shares it through the apps that send text. */
public class InviteFriendsDialog extends ButtonsDialog {

    public InviteFriendsDialog(Context context, String url, int formSource) {
        super(context, context.getString(R.string.dlg_invite), url);
        addButton(R.id.dlg_share, R.string.dlg_share, () -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
            getContext().startActivity(Intent.createChooser(send, context.getString(R.string.dlg_share)));
        });
        addButton(R.id.dlg_close, R.string.dlg_close, null);
    }
}
