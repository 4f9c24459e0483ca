package com.music.tunerradio.downservice;

/**
 * The state of one download, sent with the download events: sizes in bytes, status as the
 * download service sets it.
 */
public class FileInfo {
    public String youtubeId;
    public long totalSize;
    public long progress;
    public int status;
}
