// Stand-in for the brandio (Display.io) ads SDK, which is not served here: plain, it shows no ads.
package com.brandio.ads;

import android.app.Activity;

import com.brandio.ads.listeners.SdkInitListener;

/** SDK entry point: init succeeds at once, as there are no ads to fetch. */
public class Controller {
    private static final Controller instance = new Controller();
    private boolean initialized;
    private SdkInitListener initListener;

    public static Controller getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setSdkInitListener(SdkInitListener listener) {
        initListener = listener;
    }

    public void init(Activity activity, InitProperties properties, String appId) {
        initialized = true;
        if (initListener != null) {
            initListener.onInit();
        }
    }

    public void setMultipleProcessApp(boolean multipleProcessApp) {
    }
}
