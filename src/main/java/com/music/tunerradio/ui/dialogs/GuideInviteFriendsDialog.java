/*
 * Shows the invite suggestion as a message, with an invite button that calls the registered
 * listener and a close button that only dismisses the dialog.
 */
package com.music.tunerradio.ui.dialogs;

import android.content.Context;

import com.music.tunerradio.R;

/** Suggests inviting friends to use the app without ads. */
public class GuideInviteFriendsDialog extends ButtonsDialog {
    /**
     * Looked up at tap time, so it can be set after construction; while it is null, invite just
     * closes the dialog.
     */
    private OnDialogClickListener listener;

    public GuideInviteFriendsDialog(Context context) {
        super(context, null, context.getString(R.string.dlg_guide_invite));
        addButton(R.id.dlg_invite, R.string.dlg_invite, () -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        addButton(R.id.dlg_close, R.string.dlg_close, null);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onClick();
    }
}
