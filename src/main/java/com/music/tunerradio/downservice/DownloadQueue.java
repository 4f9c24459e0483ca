package com.music.tunerradio.downservice;

import com.music.tunerradio.mvc.utils.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/** A download manager's queue: fetches each queued URL into its file, one at a time, on a worker. */
public class DownloadQueue {
    private final LinkedList<String[]> waiting = new LinkedList<>();
    private final LinkedList<String[]> failed = new LinkedList<>();
    private boolean running;

    /** Queues the file at url to be saved at path; startAllDownload() fetches it. */
    public synchronized void add(String url, String path) {
        waiting.add(new String[]{url, path});
    }

    /** Puts the downloads that failed back into the queue. */
    public synchronized void ResetType() {
        waiting.addAll(failed);
        failed.clear();
    }

    public synchronized void startAllDownload() {
        if (!running && !waiting.isEmpty()) {
            running = true;
            ThreadUtil.runSubThread(this::downloadAll);
        }
    }

    /** True while a download runs (the name says the opposite). */
    public synchronized boolean isHaveNoDownloadding() {
        return running;
    }

    private void downloadAll() {
        for (String[] item = next(); item != null; item = next()) {
            try {
                fetch(item[0], new File(item[1]));
            } catch (IOException e) {
                synchronized (this) {
                    failed.add(item);
                }
            }
        }
    }

    private synchronized String[] next() {
        String[] item = waiting.poll();
        running = item != null;
        return item;
    }

    private static void fetch(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File part = new File(file.getPath() + ".part");
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            connection.disconnect();
        }
    }
}
