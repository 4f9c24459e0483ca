// Stand-in for the brandio (Display.io) ads SDK, which is not served here: plain, it shows no ads.
package com.brandio.ads.listeners;

import com.brandio.ads.exceptions.DIOError;

/** Told how SDK start-up ended. */
public interface SdkInitListener {
    void onInit();

    void onInitError(DIOError error);
}
