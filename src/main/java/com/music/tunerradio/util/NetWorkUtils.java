package com.music.tunerradio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.mvc.utils.ThreadUtil;

import java.util.Locale;

/**
 * Network state, and fire-and-forget GET requests.
 */
public class NetWorkUtils {

    /** Requests the url on a worker thread; the answer is not used. */
    public static void loadUrl(String url) {
        ThreadUtil.runSubThread(() -> AppNetApiHelper.testNetConnectRequest(url));
    }

    /** The active network's type ("wifi", "mobile", "vpn", ...), or "none". */
    public static String getVpnAndNetworkName() {
        ConnectivityManager cm = (ConnectivityManager) UiUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase(Locale.US);
    }
}
