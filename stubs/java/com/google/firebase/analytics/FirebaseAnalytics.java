// Stand-in for Firebase Analytics, which is not served here: plain, it sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

/** The analytics client; nothing is logged anywhere. */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
