package com.music.tunerradio.mvc.common;

import java.io.File;

/**
 * Progress and result of a file download, called on the UI thread.
 */
public interface ApiDownloadFileListener {

    void onProgress(long total, long current);

    void onSuccess(File file);

    void onFailed(String msg);
}
