/*
 * Base for fragments that inflate their own layouts. It keeps the host activity from onAttach and
 * calls the subclass's setViewText once the view exists. It owns one lazily created loading
 * dialog, which onDestroy dismisses so that it does not outlive the fragment.
 */
package com.music.tunerradio.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.tunerradio.ui.popwindow.LoadingDialog;

/**
 * Base of the feed fragments, which inflate their own layouts: the host activity, a log tag and
 * a loading dialog.
 */
public abstract class BaseInitialFragment extends Fragment {

    protected Activity mActivity;
    /**
     * Each subclass gets its own simple class name as its tag.
     */
    protected String TAG = getClass().getSimpleName();
    private LoadingDialog loadingDialog;

    public abstract void setViewText();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so setViewText can find its widgets.
        setViewText();
    }

    public void showProgressDialog(int type) {
        // Skips showing the dialog when there is no host or the host is finishing, since a dialog
        // cannot attach to a window that is going away.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Created once and reused, and shown only if not already showing, so repeated calls never
        // stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses before super so that a dialog still showing when the fragment is destroyed
        // does not leak its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
