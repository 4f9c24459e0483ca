// Stand-in for the brandio (Display.io) ads SDK, which is not served here: plain, it shows no ads.
package com.brandio.ads.consent;

/** Whether the app is declared child-directed. */
public enum CompliantState {
    UNKNOWN
}
