package com.music.tunerradio.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands large objects (such as a play queue) from one screen to the next, by key.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String key, Object value) {
        data.put(key, value);
    }
}
