// Stand-in for Firebase Dynamic Links, which is not served here: plain, no intent carries a link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A resolved dynamic link. */
public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
