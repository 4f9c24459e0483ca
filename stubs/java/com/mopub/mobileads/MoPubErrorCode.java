// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.mobileads;

/** Why an SDK request failed. */
public enum MoPubErrorCode {
    UNAVAILABLE
}
