package com.music.tunerradio.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.music.tunerradio.R;
import com.music.tunerradio.util.ACache;
import com.music.tunerradio.util.Config;
import com.music.tunerradio.util.SPUtil;

import org.xutils.x;

/**
 * The application: holds the process-wide context, cache and a few shared flags.
 */
public class App extends Application {

    private static App instance;
    public static Activity mActivity;
    public static boolean isShowSplashActivity;
    public static ACache mACache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        mACache = new ACache(this);
        Config.APP_ID = getResources().getInteger(R.integer.APP_ID);
        // First start: remember the install time (seconds), the base of the notice query.
        if ((long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0L) == 0L) {
            SPUtil.saveData(this, "FIRST_INSTALL_TIME", System.currentTimeMillis() / 1000);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
