/*
 * Each public method names one analytics event and passes its arguments to a private helper. The
 * helper writes the event name, then the arguments as an array string, at info level under the tag
 * "PointEvent". No state is kept. Overloads of one name, such as home_movies_cl, write the same
 * event name with different numbers of values.
 */
package com.music.tunerradio.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Analytics events. No analytics service is used: each event is written to the log.
 */
public class PointEvent {

    /**
     * Arrays.toString prints each value as text, and null as "null". For example, log("vip_cl", 3)
     * writes "vip_cl [3]", and a call with no values writes "[]".
     */
    private static void log(String event, Object... values) {
        Log.i("PointEvent", event + " " + Arrays.toString(values));
    }

    public static void selfpage_cl_new(int login, int position) {
        log("selfpage_cl_new", login, position);
    }

    public static void vip_cl(int source) {
        log("vip_cl", source);
    }

    public static void show_local_music_sh(int type, int source) {
        log("show_local_music_sh", type, source);
    }

    public static void show_local_music_cl(int type, int index, int operation, int source, String value) {
        log("show_local_music_cl", type, index, operation, source, value);
    }

    public static void home_radio_cl(int type, String id, String name, String source) {
        log("home_radio_cl", type, id, name, source);
    }

    public static void youngtunes_home_cl_plus(String id) {
        log("youngtunes_home_cl_plus", id);
    }

    /**
     * Shares its event name with the one-argument overload, so the two are told apart in the log
     * only by the count of values: one versus nine.
     */
    public static void youngtunes_home_cl_plus(String p1, String id, String openMode, String secname, String name,
                                               String p6, String p7, String p8, String p9) {
        log("youngtunes_home_cl_plus", p1, id, openMode, secname, name, p6, p7, p8, p9);
    }

    /**
     * The boolean flag is written as "true" or "false" among the values.
     */
    public static void youngtunes_home_cl_new(int position, String id, String name, boolean flag, String source) {
        log("youngtunes_home_cl_new", position, id, name, flag, source);
    }

    public static void youngtunes_home_sh_new(String region, int notification) {
        log("youngtunes_home_sh_new", region, notification);
    }

    public static void youngtunes_home_request(int result, String detail) {
        log("youngtunes_home_request", result, detail);
    }

    public static void home_movies_sh(int type, String action, int page) {
        log("home_movies_sh", type, action, page);
    }

    public static void home_movies_cl(int type, int page) {
        log("home_movies_cl", type, page);
    }

    /**
     * The three home_movies_cl overloads write two, six or ten values under the same name, in
     * parameter order.
     */
    public static void home_movies_cl(int type, String id, String name, String p4, String p5, int page) {
        log("home_movies_cl", type, id, name, p4, p5, page);
    }

    public static void home_movies_cl(int type, String id, String name, String p4, String p5, int page,
                                      String secname, String secTitle, String actorId, String actorName) {
        log("home_movies_cl", type, id, name, p4, p5, page, secname, secTitle, actorId, actorName);
    }

    public static void actor_cl(int type, String id, String title, String actorId, String actorName, int videoType) {
        log("actor_cl", type, id, title, actorId, actorName, videoType);
    }

    public static void trailer_cl(int type) {
        log("trailer_cl", type);
    }

    public static void rewarded_sh(int source) {
        log("rewarded_sh", source);
    }

    public static void youngtunes_song_play_sh(int type, int source, String path) {
        log("youngtunes_song_play_sh", type, source, path);
    }

    public static void movie_switch(int result, int step, int source) {
        log("movie_switch", result, step, source);
    }

    /**
     * The eight values appear in parameter order: source, type, p3, result, word, p6, p7,
     * searchType.
     */
    public static void youngtunes_search_result_sh_new(String source, int type, String p3, int result, String word,
                                                       String p6, int p7, int searchType) {
        log("youngtunes_search_result_sh_new", source, type, p3, result, word, p6, p7, searchType);
    }

    public static void search_webvideopop_sh(int pushType, String yid, String playlistId, String source) {
        log("search_webvideopop_sh", pushType, yid, playlistId, source);
    }

    public static void search_webvideopop_cl(int pushType, String yid, String playlistId, int operation, String source) {
        log("search_webvideopop_cl", pushType, yid, playlistId, operation, source);
    }

    public static void youtube_page_op(int ifDown, int musicNum, int videoNum, int operation, int buttonShown) {
        log("youtube_page_op", ifDown, musicNum, videoNum, operation, buttonShown);
    }

    public static void youtube_list_decrypt(String result, int type, String url) {
        log("youtube_list_decrypt", result, type, url);
    }

    /**
     * With no values, the line reads "youngtunes_search_webvideopop_error []".
     */
    public static void youngtunes_search_webvideopop_error() {
        log("youngtunes_search_webvideopop_error");
    }

    /**
     * The three strings are written in parameter order after the event name.
     */
    public static void search_result_cl_youtube(String source, String yid, String p3) {
        log("search_result_cl_youtube", source, yid, p3);
    }
}
