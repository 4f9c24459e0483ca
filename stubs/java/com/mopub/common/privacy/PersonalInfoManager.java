// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

/** Privacy consent: GDPR is never applied and there is no consent dialog to load. */
public class PersonalInfoManager {
    private boolean consentGranted;

    public Boolean gdprApplies() {
        return Boolean.FALSE;
    }

    public boolean shouldShowConsentDialog() {
        return false;
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        listener.onConsentDialogLoadFailed(MoPubErrorCode.UNAVAILABLE);
    }

    public void showConsentDialog() {
    }

    public void grantConsent() {
        consentGranted = true;
    }

    public boolean isConsentGranted() {
        return consentGranted;
    }
}
