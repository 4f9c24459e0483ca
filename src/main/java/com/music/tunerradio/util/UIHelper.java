/*
 * Each navigation call builds an explicit Intent for one screen and passes it through the private
 * startActivity, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. Simple
 * screens go through open, which puts the header text and an id. Players go through play, which
 * uses BasePlayer's title and path extras. A few entries add their own extras, and the play list
 * detail screen also passes launch options. initPlayingList only makes sure DataSource.playList
 * exists and starts nothing.
 */
package com.music.tunerradio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.LocalSong;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.localplayer.LocalMusic;
import com.music.tunerradio.newplayer.player.BackgroundPlayerActivity;
import com.music.tunerradio.newplayer.player.BasePlayer;
import com.music.tunerradio.newplayer.playlist.PlayQueue;
import com.music.tunerradio.ui.activity.AlbumActivity;
import com.music.tunerradio.ui.activity.ChartActivity;
import com.music.tunerradio.ui.activity.HistoryMovieActivity;
import com.music.tunerradio.ui.activity.LocalMVDownloadActivity;
import com.music.tunerradio.ui.activity.LocalPlayerActivity;
import com.music.tunerradio.ui.activity.MTrailerActivity;
import com.music.tunerradio.ui.activity.MovieArtistActivity;
import com.music.tunerradio.ui.activity.MsgBoxActivity;
import com.music.tunerradio.ui.activity.PlayListDetailActivity;
import com.music.tunerradio.ui.activity.PlayerMovieActivity;
import com.music.tunerradio.ui.activity.SettingActivity;

import java.util.List;

/**
 * Opens the app's screens: each method starts the screen its name says, its arguments as extras
 * ("title" for the header, "id" for what the screen shows).
 */
public class UIHelper {

    /** Starts the screen, in a new task when the context is not an activity. */
    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, null);
    }

    /**
     * Starting an activity from an application or service context without NEW_TASK fails on
     * Android, so the flag is added for any non-Activity context; options may be null.
     */
    private static void startActivity(Context context, Intent intent, Bundle options) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options);
    }

    /**
     * id may be null, as for the messages, settings, downloads and chart screens; the extra is
     * then put with a null value.
     */
    private static void open(Context context, Class<?> screen, String title, String id) {
        startActivity(context, new Intent(context, screen).putExtra("title", title).putExtra("id", id));
    }

    /**
     * Used for both the background player and the local player, which get the title and the path
     * under BasePlayer's keys.
     */
    public static void play(Context context, Class<?> player, String title, String path) {
        startActivity(context, new Intent(context, player)
                .putExtra(BasePlayer.EXTRA_TITLE, title).putExtra(BasePlayer.EXTRA_PATH, path));
    }

    public static void goNewMsgBox(Context context) {
        open(context, MsgBoxActivity.class, context.getString(R.string.scr_messages), null);
    }

    public static void gotoSetting(Context context) {
        open(context, SettingActivity.class, context.getString(R.string.settings), null);
    }

    /** The now-playing icon: the player screen of what plays. */
    public static void goLocalByIcon(Context context, int from, int pageType) {
        // Only the class is set here; no title or path goes with it.
        startActivity(context, new Intent(context, LocalPlayerActivity.class));
    }

    public static void initPlayingList(Context context) {
        // Creates an empty list only when none exists, so a list already held in DataSource is
        // kept.
        if (DataSource.playList == null) {
            DataSource.playList = new PlayList();
        }
    }

    public static void goLocalMVDownload(Context context) {
        open(context, LocalMVDownloadActivity.class, context.getString(R.string.scr_downloads), null);
    }

    /** Plays a downloaded file; "MUSIC_TYPE" (set by the caller) tells audio from video. */
    public static void gotoPlayerActivity(Context context, String path, int from, int id, int index,
                                          int source, int pageType, List<LocalSong> songs) {
        // The title is the file name that FileUtils takes from path; of the other arguments only
        // path is passed on.
        play(context, BackgroundPlayerActivity.class, FileUtils.getFileName(path), path);
    }

    public static void gotoPlayerStorageActivity(Context context, List<LocalMusic> musics, int index,
                                                 int source, int pageType) {
        // index must be a valid position in musics, or get throws IndexOutOfBoundsException.
        LocalMusic music = musics.get(index);
        // The stored local path is URL-decoded before use, e.g. "My%20Song.mp3" becomes "My
        // Song.mp3".
        play(context, LocalPlayerActivity.class, music.getName(), Uri.decode(music.getLocalPath()));
    }

    public static void gotoDetail(Context context, PlayList playList, int type, int index, boolean isLocal,
                                  int source, int pageType, Bundle options) {
        // Forwards to the shorter overload, dropping index and isLocal.
        gotoDetail(context, playList, type, source, pageType, options);
    }

    public static void gotoDetail(Context context, PlayList playList, int type, int source, int pageType,
                                  Bundle options) {
        // The whole PlayList goes under "PLAYLIST", which the putExtra overloads accept only for
        // Serializable or Parcelable values; options reach startActivity unchanged.
        startActivity(context, new Intent(context, PlayListDetailActivity.class)
                .putExtra("title", playList.name).putExtra("PLAYLIST", playList), options);
    }

    public static void gotoAlbum(Context context, String name, String id, int type, int source) {
        open(context, AlbumActivity.class, name, id);
    }

    /**
     * Same as the five-argument form; cover is not sent.
     */
    public static void gotoAlbum(Context context, String name, String id, int type, String cover, int source) {
        open(context, AlbumActivity.class, name, id);
    }

    public static void gotoChartActivity(Context context) {
        open(context, ChartActivity.class, context.getString(R.string.charts_tab_text), null);
    }

    public static void gotMovieArtistActivity(Context context, String id, String name, String cover) {
        open(context, MovieArtistActivity.class, name, id);
    }

    public static void gotoPlayerMovieActivity(Context context, String id, String title, int type, int source,
                                               String link, String quality) {
        open(context, PlayerMovieActivity.class, title, id);
    }

    public static void gotoPlayerMovieTVSeriesActivity(Context context, String id, String season, String episode,
                                                       int source, int seriesType, String title, int pageSource,
                                                       String link, String quality) {
        // Sends the same extras as gotoPlayerMovieActivity plus "seriesType"; season and episode
        // are not put in the intent.
        startActivity(context, new Intent(context, PlayerMovieActivity.class).putExtra("title", title)
                .putExtra("id", id).putExtra("seriesType", seriesType));
    }

    public static void gotoMTrailerActivity(Context context, String id, String title) {
        open(context, MTrailerActivity.class, title, id);
    }

    /** adapterType 0 lists the watched movies, 1 the watched TV series. */
    public static void gotoHistoryMovieActivity(Context context, int adapterType, int source) {
        // The list kind goes under "type", not "id".
        startActivity(context, new Intent(context, HistoryMovieActivity.class)
                .putExtra("title", context.getString(R.string.scr_history)).putExtra("type", adapterType));
    }

    /** The queue is handed over in DataHolder by the caller; the player plays its current item. */
    public static void openNormalBackgroundPlayer(Context context, PlayQueue queue) {
        Intent intent = new Intent(context, BackgroundPlayerActivity.class);
        // With no current item, the player opens with no YID or title extras.
        if (queue.getItem() != null) {
            // The item's URL is sent under EXTRA_YID together with its title.
            intent.putExtra(BasePlayer.EXTRA_YID, queue.getItem().getUrl())
                    .putExtra(BasePlayer.EXTRA_TITLE, queue.getItem().getTitle());
        }
        startActivity(context, intent);
    }

    public static void openNormalBlackAsNext(Context context, PlayQueue queue, int type, int source) {
        // Starts the background player with no extras; queue, type and source do not go into the
        // intent.
        startActivity(context, new Intent(context, BackgroundPlayerActivity.class));
    }
}
