package com.music.tunerradio.util;

/** Disposes the running stream downloads when the main screen closes. */
public class DownStreamUtils {
    private static final DownStreamUtils INSTANCE = new DownStreamUtils();

    public static DownStreamUtils getInstance() {
        return INSTANCE;
    }

    public void onDispose() {
        // No stream download keeps a subscription here.
    }
}
