package com.music.tunerradio.util;

import com.music.tunerradio.data.bean.PushAllBean;
import com.music.tunerradio.mvc.utils.GsonUtils;

/**
 * Turns the local data that is synced to the server into JSON.
 */
public class SyncUtils {

    public static String syncBeanToJson(PushAllBean bean) {
        return GsonUtils.beanToJson(bean);
    }
}
