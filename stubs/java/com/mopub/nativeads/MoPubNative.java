// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.nativeads;

/** A native ad loader for one ad unit. */
public class MoPubNative {
}
