/*
 * Opens the shared LiteOrm database "tunerradio.db" on the first request and returns that same
 * instance to every later caller.
 */
package com.music.tunerradio.data.db;

import com.litesuits.orm.LiteOrm;
import com.music.tunerradio.base.App;

/**
 * Holds the app's local database.
 */
public class LiteOrmHelper {
    private static LiteOrm liteOrm;

    /**
     * Synchronized so that two threads calling at once cannot both see null and open the database
     * twice.
     */
    public static synchronized LiteOrm getInstance() {
        if (liteOrm == null) {
            liteOrm = LiteOrm.newSingleInstance(App.getContext(), "tunerradio.db");
        }
        return liteOrm;
    }
}
