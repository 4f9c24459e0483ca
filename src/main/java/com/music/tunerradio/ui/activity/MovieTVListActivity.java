package com.music.tunerradio.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.music.tunerradio.util.UIHelper;

/**
 * The full list of a movie, TV or artist section (plain form: its title).
 */
public class MovieTVListActivity extends PageActivity {
    public static final String VIDEO_MOVIE = "mtype";
    public static final String VIDEO_TV = "ttype";

    public static void startMyActivity(Context context, String listId, String title, String videoType, String itemType) {
        UIHelper.startActivity(context, new Intent(context, MovieTVListActivity.class).putExtra("id", listId)
                .putExtra("title", title).putExtra("videoType", videoType).putExtra("itemType", itemType));
    }
}
