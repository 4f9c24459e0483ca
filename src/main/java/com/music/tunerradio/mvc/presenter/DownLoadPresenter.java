package com.music.tunerradio.mvc.presenter;

import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.db.LiteOrmHelper;

import java.util.List;

/**
 * Reads the download records of the local database.
 */
public class DownLoadPresenter {

    /** Every download record, finished or not. */
    public static List<DownVideoBean> getDownFileAllDataList() {
        return LiteOrmHelper.getInstance().query(DownVideoBean.class);
    }
}
