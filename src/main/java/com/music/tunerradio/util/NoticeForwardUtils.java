/*
 * Checks the push fields pid, sid, url, word, mid and TTid in that order and hands the first
 * non-empty one, with its companion fields, to UIHelper or to an activity start. The order decides
 * which screen wins when a message carries several fields.
 */
package com.music.tunerradio.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.PushBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.ui.activity.SearchMainActivity;
import com.music.tunerradio.ui.activity.YoutubeWebViewActivity;

/**
 * Opens the page a push message points to: its play list, song, web page, search word, movie or
 * TV series, whichever it names first. A message that names none opens nothing.
 */
public class NoticeForwardUtils {

    public static void gotoPushPage(Context context, PushBean push) {
        if (!TextUtils.isEmpty(push.pid)) {
            UIHelper.gotoAlbum(context, push.text, push.pid, 0, 3);
        } else if (!TextUtils.isEmpty(push.sid)) {
            // A one-song play list is built from the song id and name, and it is prepared before
            // being passed to the detail screen.
            PlayList playList = new PlayList(new SongList(push.songname, "", "", "", push.sid));
            playList.name = push.songname;
            playList.prepare();
            UIHelper.gotoDetail(context, playList, 0, 0, 1, null);
        } else if (!TextUtils.isEmpty(push.url)) {
            // "push" is passed as the source of the web view.
            YoutubeWebViewActivity.startActivity(context, push.url, "push");
        } else if (!TextUtils.isEmpty(push.word)) {
            // The search word is passed as the default search text extra.
            UIHelper.startActivity(context, new Intent(context, SearchMainActivity.class)
                    .putExtra(SearchMainActivity.DEFAULT_SEARCH_TEXT, push.word));
        } else if (!TextUtils.isEmpty(push.mid)) {
            UIHelper.gotoPlayerMovieActivity(context, push.mid, push.mname, 1, 0, "", "");
        } else if (!TextUtils.isEmpty(push.TTid)) {
            UIHelper.gotoPlayerMovieTVSeriesActivity(context, push.TTid, "", push.TTeps, 0, 1, push.TTname, 0, "", "");
        }
    }
}
