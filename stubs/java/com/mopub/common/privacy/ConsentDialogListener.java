// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

/** Told whether the consent dialog could be loaded. */
public interface ConsentDialogListener {
    void onConsentDialogLoaded();

    void onConsentDialogLoadFailed(MoPubErrorCode errorCode);
}
