// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.mobileads;

/** A mediation adapter named in the SDK configuration; no network is mediated. */
public class PangleAdapterConfiguration {
}
