package com.music.tunerradio.util;

import io.reactivex.disposables.CompositeDisposable;

/** Holds the running stream downloads' subscriptions, disposed when the main screen closes. */
public class DownStreamUtils {
    private static final DownStreamUtils INSTANCE = new DownStreamUtils();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DownStreamUtils getInstance() {
        return INSTANCE;
    }

    public void onDispose() {
        disposables.clear();
    }
}
