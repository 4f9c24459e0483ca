/*
 * Runs work on a shared worker pool or posts it to the main thread through the main Looper.
 */
package com.music.tunerradio.mvc.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a cached worker pool or on the main thread.
 */
public class ThreadUtil {

    /**
     * A cached pool makes new threads as needed and reuses idle ones. Tasks never queue behind
     * each other, and the number of threads has no bound.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runSubThread(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runUIThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
