package com.music.tunerradio.mvc.helper;

import com.music.tunerradio.base.App;

/**
 * The user's login state, kept in App.mACache under "IS_LOGIN".
 */
public class UserHelper {

    public static boolean isLogin() {
        return (boolean) App.mACache.get("IS_LOGIN", false);
    }
}
