/*
 * Subclasses give a layout, a page name and an event subscription. onCreate sets the content,
 * binds the views, sets the texts and keeps the subscription that subscribeEvents returns; a null
 * return adds nothing. One loading dialog is made on first use and reused. onDestroy dismisses it
 * and clears the subscriptions before the superclass runs, so no event reaches a destroyed screen.
 */
package com.music.tunerradio.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.music.tunerradio.ui.popwindow.LoadingDialog;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the main screen: inflates getLayoutId(), binds the views, sets the texts and keeps the
 * event subscriptions until the activity is destroyed.
 */
public abstract class BaseMainActivity extends AppCompatActivity {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract String pageName();

    protected abstract Subscription subscribeEvents();

    protected void setViewText() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setViewText();
        Subscription subscription = subscribeEvents();
        if (subscription != null) {
            addSubscription(subscription);
        }
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * The type argument is not read, so every type shows the same dialog.
     */
    protected void showProgressDialog(int type) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Nothing is shown while the activity is finishing, and a dialog already on screen is not
        // shown twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // clear unsubscribes every subscription the composite holds.
        subscriptions.clear();
        super.onDestroy();
    }
}
