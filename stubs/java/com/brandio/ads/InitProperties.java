// Stand-in for the brandio (Display.io) ads SDK, which is not served here: plain, it shows no ads.
package com.brandio.ads;

import com.brandio.ads.consent.CompliantState;

/** Start-up options of the SDK; with no ads none of them changes anything. */
public class InitProperties {
    public void setDetailsRequired(boolean detailsRequired) {
    }

    public void setChildCompliant(CompliantState state) {
    }
}
