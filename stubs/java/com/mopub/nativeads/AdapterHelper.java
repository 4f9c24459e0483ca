// Stand-in for the MoPub ads SDK, which is not served here: plain, it loads and shows no ads.
package com.mopub.nativeads;

import android.content.Context;

/** Places native ads in a list from a start position at an interval. */
public class AdapterHelper {
    public AdapterHelper(Context context, int start, int interval) {
    }
}
