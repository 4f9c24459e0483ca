package com.music.tunerradio.localplayer;

import java.io.Serializable;

/**
 * An audio file on the device: its name and (URI-encoded) path.
 */
public class LocalMusic implements Serializable {
    private String name;
    private String localPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
