/*
 * Builds a title-less platform dialog from the dlg_buttons layout. It shows a title and a message,
 * each hidden when empty, and lets subclasses append buttons, in call order, to the buttons
 * container. Every button dismisses the dialog before its action runs, so an action that opens
 * another dialog or screen does so after this one has closed. openUrl hands a link to whichever
 * app handles ACTION_VIEW.
 */
package com.music.tunerradio.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.tunerradio.R;

/**
 * A small dialog with a title, a message and a column of buttons; each button closes the dialog
 * and then runs its action.
 */
public class ButtonsDialog extends Dialog {
    private final LinearLayout buttons;

    public ButtonsDialog(Context context, CharSequence title, CharSequence message) {
        super(context);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_buttons);
        setText(R.id.dlg_title, title);
        setText(R.id.dlg_message, message);
        buttons = findViewById(R.id.dlg_buttons);
    }

    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Null or empty text hides the view, so subclasses pass null to leave out the title or the
        // message.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void addButton(int id, int text, Runnable action) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismissing first means that a button with a null action still closes the dialog.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        buttons.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void openUrl(String url) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app on the device opens this link
        }
    }
}
