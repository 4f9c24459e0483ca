package com.music.tunerradio.downservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.music.tunerradio.R;
import com.music.tunerradio.downservice.movieservice.MovieTVSeriesUtils;
import com.music.tunerradio.downservice.movieservice.MovieUtils;
import com.music.tunerradio.util.AddDataUtils;

/**
 * The download service: in the foreground while the download managers fetch their queues.
 * "ALL_START" starts all queued downloads; with nothing to fetch it stops at once, and the last
 * download to end stops it.
 */
public class DownloadFileService extends Service {
    private static final String CHANNEL = "downloads";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                getString(R.string.dlg_downloading), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.dlg_downloading)).build());
        if (intent != null && "ALL_START".equals(intent.getAction())) {
            AddDataUtils.getInstance().startAllDownload();
            MovieUtils.getInstance().startAllDownload();
            MovieTVSeriesUtils.getInstance().startAllDownload();
        }
        if (!isDownloading()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Whether one of the download managers is fetching a file. */
    static boolean isDownloading() {
        return AddDataUtils.getInstance().isDownloading() || MovieUtils.getInstance().isDownloading()
            || MovieTVSeriesUtils.getInstance().isDownloading();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
