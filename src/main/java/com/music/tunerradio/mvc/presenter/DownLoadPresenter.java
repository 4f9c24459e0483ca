package com.music.tunerradio.mvc.presenter;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.downservice.DownloadQueue;
import com.music.tunerradio.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the download records of the local database.
 */
public class DownLoadPresenter {

    /** The finished downloads (a queued or failed one is recorded too, see DownloadQueue). */
    public static List<DownVideoBean> getDownFileAllDataList() {
        return LiteOrmHelper.getInstance().query(QueryBuilder.create(DownVideoBean.class)
                .whereEquals("downStatus", DownloadQueue.FINISHED));
    }

    /** The finished video downloads whose files are still there. */
    public static List<File> getVideoFiles() {
        List<File> files = new ArrayList<>();
        for (DownVideoBean bean : getDownFileAllDataList()) {
            if (FileUtils.isVideoFile(bean.address) && new File(bean.address).isFile()) {
                files.add(new File(bean.address));
            }
        }
        return files;
    }
}
