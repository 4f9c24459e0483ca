package com.music.tunerradio.util;

import java.io.File;

/**
 * App-wide settings: the app id, the invite data from the server and the language file folder.
 */
public class Config {

    /** R.integer.APP_ID, set by App at start. */
    public static int APP_ID;
    public static String INVITE_FRIEND_LINK;
    public static String INVITE_FRIEND_TXT;
    public static String INVITE_FRIEND_IP;
    public static String INVITE_SHOW_TXT;

    public static String getLanguageStringPath() {
        return UiUtils.getContext().getFilesDir().getAbsolutePath() + File.separator + "language";
    }
}
