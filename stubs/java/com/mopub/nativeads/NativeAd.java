// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.nativeads;

/** A loaded native ad; never created, as none loads. */
public class NativeAd {
}
