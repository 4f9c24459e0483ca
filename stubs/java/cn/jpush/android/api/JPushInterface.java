// Stand-in for the JPush client, which is not served here: plain, the app is never registered for push.
package cn.jpush.android.api;

import android.content.Context;

/** The push client; with no registration the id is empty. */
public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
