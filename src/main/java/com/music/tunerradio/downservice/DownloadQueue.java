package com.music.tunerradio.downservice;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.tunerradio.base.App;
import com.music.tunerradio.data.bean.DownVideoBean;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.mvc.common.ApiDownloadFileListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.util.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.LinkedList;

/**
 * A download manager's queue: fetches each queued file from the server into its path, one at a
 * time. Each download is a DownVideoBean row of the local database (downStatus WAITING, LOADING,
 * FAILED or FINISHED) and is told on EventBus as a Message with arg1 1001, obj its FileInfo and
 * what 5 (queued), 6 (failed), 7 (finished) or 16 (progress). DownloadFileService keeps the app in
 * the foreground while a download runs.
 */
public class DownloadQueue {
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int FAILED = 3;
    public static final int FINISHED = 8;
    private final int queue;
    private final LinkedList<DownVideoBean> waiting = new LinkedList<>();
    private DownVideoBean current;

    /** queue tells this manager's rows from the others' in the database. */
    protected DownloadQueue(int queue) {
        this.queue = queue;
    }

    /** The folder of the downloaded files in the app's storage. */
    public static File getDownloadDir() {
        return new File(App.getContext().getFilesDir(), "downloads");
    }

    /** Queues and records the file at url, the download of youtubeId (an id and a 3-character suffix). */
    public synchronized void add(String youtubeId, String url, String path) {
        DownVideoBean bean = new DownVideoBean();
        bean.youtubeId = youtubeId;
        bean.url = url;
        bean.address = path;
        bean.fileName = new File(path).getName();
        bean.isAudio = FileUtils.isAudioFile(path);
        bean.queue = queue;
        waiting.add(update(bean, WAITING));
        post(5, bean, 0, 0);
    }

    /** Queues again the recorded downloads that failed or were cut off when the app stopped. */
    public synchronized void ResetType() {
        for (DownVideoBean bean : LiteOrmHelper.getInstance().query(
                QueryBuilder.create(DownVideoBean.class).whereEquals("queue", queue))) {
            boolean queued = current != null && current.id == bean.id;
            for (DownVideoBean each : waiting) {
                queued |= each.id == bean.id;
            }
            if (bean.downStatus != FINISHED && !queued) {
                waiting.add(update(bean, WAITING));
            }
        }
    }

    public synchronized void startAllDownload() {
        if (current == null && next()) {
            Context context = App.getContext();
            ContextCompat.startForegroundService(context,
                    new Intent(context, DownloadFileService.class).setAction("ALL_START"));
        }
    }

    /** True while a download runs. */
    public synchronized boolean isDownloading() {
        return current != null;
    }

    private boolean next() {
        current = waiting.poll();
        if (current == null) {
            return false;
        }
        DownVideoBean bean = update(current, LOADING);
        AppNetApi.downloadFile(bean.url, bean.address, new ApiDownloadFileListener() {
            @Override
            public void onProgress(long total, long done) {
                post(16, bean, total, done);
            }

            @Override
            public void onSuccess(File file) {
                finish(bean, FINISHED);
            }

            @Override
            public void onFailed(String msg) {
                finish(bean, FAILED);
            }
        });
        return true;
    }

    private synchronized void finish(DownVideoBean bean, int status) {
        post(status == FINISHED ? 7 : 6, update(bean, status), 0, 0);
        if (!next() && !DownloadFileService.isDownloading()) {
            App.getContext().stopService(new Intent(App.getContext(), DownloadFileService.class));
        }
    }

    private static DownVideoBean update(DownVideoBean bean, int status) {
        bean.downStatus = status;
        LiteOrmHelper.getInstance().save(bean);
        return bean;
    }

    private static void post(int what, DownVideoBean bean, long total, long progress) {
        FileInfo info = new FileInfo();
        info.youtubeId = bean.youtubeId;
        info.status = bean.downStatus;
        info.totalSize = total;
        info.progress = progress;
        Message message = Message.obtain();
        message.arg1 = 1001;
        message.what = what;
        message.obj = info;
        EventBus.getDefault().post(message);
    }
}
