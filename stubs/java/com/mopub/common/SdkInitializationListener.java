// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.common;

/** Told when the SDK has started. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
