/*
 * Builds and sends the app's HTTP requests to its backend. Most methods append a fixed path to
 * AppNetApiHelper.getBaseUrl(), fill a fresh xUtils RequestParams with form fields, and pass it to
 * AppNetApiHelper.postRequestServer along with the caller's ApiListener and a label string. The
 * result comes back only through that listener. The class keeps no state: values shared across
 * requests, such as the interest preference, the APP_ID resource and device details, are read from
 * SharedPreferences, resources and DevicesUtils each time a method is called. checkUrl and
 * checkUrl2 instead run AppNetApiHelper.testNetConnectRequest on a worker thread, while sendurl
 * and downloadFile use a full URL given by the caller.
 */
package com.music.tunerradio.mvc.common;

import android.text.TextUtils;

import com.music.tunerradio.R;
import com.music.tunerradio.base.App;
import com.music.tunerradio.mvc.model.SyncMydlInfoBean;
import com.music.tunerradio.mvc.model.SyncPlayHistoryBean;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.mvc.utils.ThreadUtil;
import com.music.tunerradio.util.DevicesUtils;
import com.music.tunerradio.util.NetWorkUtils;
import com.music.tunerradio.util.SPUtil;
import com.music.tunerradio.util.ShareUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;
import com.music.tunerradio.util.UiUtils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Has no fields, so nothing carries over between calls. Each request method creates its own
 * RequestParams and gives it up once AppNetApiHelper has it, so the methods can be called in any
 * order.
 */
public class AppNetApi {

    /**
     * Runs the connection probe inside ThreadUtil.runSubThread, then posts the outcome through
     * ThreadUtil.runUIThread. The listener therefore hears back on the UI thread and can update
     * views directly.
     */
    public static void checkUrl(final String address, final ApiListener apiListener) {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                final String result = AppNetApiHelper.testNetConnectRequest(address);
                // result is final so the inner runnable posted to the UI thread can read the value
                // computed on the worker thread.
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.isEmpty is true for both null and "", so either one gives
                        // onFailed with code -1 and "connect fail". Any non-empty text is passed
                        // unchanged to onSuccess with code 0.
                        if (TextUtils.isEmpty(result)) {
                            apiListener.onFailed(-1, "connect fail");
                        } else {
                            apiListener.onSuccess(0, result);
                        }
                    }
                });
            }
        });
    }

    // Same as checkUrl, but the listener is called on the worker thread
    public static void checkUrl2(final String address, final ApiListener apiListener) {
        // Uses the same outcome rule as checkUrl: code -1 when the probe text is null or empty,
        // otherwise code 0 with the raw text. The only difference is that no runUIThread step
        // wraps the listener calls.
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                final String result = AppNetApiHelper.testNetConnectRequest(address);
                if (TextUtils.isEmpty(result)) {
                    apiListener.onFailed(-1, "connect fail");
                } else {
                    apiListener.onSuccess(0, result);
                }
            }
        });
    }

    /**
     * Requests a page of the main feed. The caller chooses page and pageSize, and the user's
     * interest preference, install info and app id are added automatically.
     */
    public static void getNewPageMainInfo(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/maininfo_newpage_configurable/";
        RequestParams params = new RequestParams(uri);
        // prefer is read from the INTEREST_CHOOSE preference and falls back to "en" when nothing
        // has been stored. For example, a fresh install sends prefer=en.
        params.addParameter("prefer", SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "en"));
        params.addParameter("installTime_server", DevicesUtils.getInstallLenServer());
        // appid comes from the R.integer.APP_ID resource, so every build sends whatever value its
        // resources define, not a value from the caller.
        params.addParameter("appid", App.getContext().getResources().getInteger(R.integer.APP_ID));
        params.addParameter("page", page);
        // stageflag is a fixed value, not a caller input. The feature and search requests further
        // down send the same value.
        params.addParameter("stageflag", 2);

        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * pathCode is inserted into the URL as a path segment. For example, "hot" gives base +
     * "/hot/". Leading or trailing slashes in pathCode end up as doubled slashes in the URL. The
     * label also carries pathCode, for example "getModuleLevelDetail--hot".
     */
    public static void getModuleLevelDetail(String pathCode, String moduleKey, int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/" + pathCode + "/";
        RequestParams params = new RequestParams(uri);
        // modulekey is omitted entirely when it is null or empty, rather than sent as a blank
        // field. The server then sees only the two paging fields.
        if (!TextUtils.isEmpty(moduleKey)) {
            params.addParameter("modulekey", moduleKey);
        }
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getModuleLevelDetail--" + pathCode);
    }

    public static void getSongPlayListInfo(String id, ApiListener listener) {
        // When id is null or empty, the method returns before any request is built and the
        // listener is never called. A caller waiting on the listener will get no callback at all.
        if (TextUtils.isEmpty(id))
            return;
        String uri = AppNetApiHelper.getBaseUrl() + "/showplaylist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("id", id);
        AppNetApiHelper.postRequestServer(params, listener, "getSongPlayListInfo");
    }

    /**
     * Always asks for page 1 with 20 entries. It sends the same prefer, installTime_server and
     * appid fields as getNewPageMainInfo, but without stageflag.
     */
    public static void getHomeGenresInfo(final ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/maininfo_newpage_genres/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("prefer", SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "en"));
        params.addParameter("installTime_server", DevicesUtils.getInstallLenServer());
        params.addParameter("appid", App.getContext().getResources().getInteger(R.integer.APP_ID));
        params.addParameter("page", 1);
        params.addParameter("page_size", 20);
        AppNetApiHelper.postRequestServer(params, listener, "maininfo_newpage_genres");

    }

    /**
     * Sends the same prefer, installTime_server and appid fields as the main feed, with paging
     * supplied by the caller.
     */
    public static void getRecommandInfo(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/recommand_show_detail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("prefer", SPUtil.getData(App.getInstance().getApplicationContext(), "INTEREST_CHOOSE", "en"));
        params.addParameter("installTime_server", DevicesUtils.getInstallLenServer());
        params.addParameter("appid", App.getContext().getResources().getInteger(R.integer.APP_ID));
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getRecommandInfo");
    }

    /**
     * Sends the app id under the key app_id, with an underscore, while the feed requests use
     * appid. Both read the same R.integer.APP_ID value.
     */
    public static void getAdTimeTimesInfo(ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/ad_strategy/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("app_id", App.getContext().getResources().getInteger(R.integer.APP_ID));
        AppNetApiHelper.postRequestServer(params, listener, "getAdTimeTimesInfo");
    }

    /**
     * Both the list and yid are required by the code: the loop below calls dataList.size() with no
     * null check.
     */
    public static void getSubstitution(String yid, List<String> dataList, int f_type, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/yd_substitution/";
        RequestParams params = new RequestParams(uri);

        // Each list entry becomes its own form field named by its index. For example, ["a","b"]
        // sends data_0=a and data_1=b. An empty list sends no data fields, and a null list throws
        // NullPointerException at size().
        for (int i = 0; i < dataList.size(); i++) {
            String text = dataList.get(i);
            params.addParameter("data_" + i, text);
        }
        params.addParameter("yid", yid);
        params.addParameter("f_type", f_type);
        AppNetApiHelper.postRequestServer(params, listener, "getAdTimeTimesInfo");
    }

    public static void getContinue(String yid, List<String> dataList, String sparams, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/yd_continue/";
        RequestParams params = new RequestParams(uri);

        // Flattens the list into indexed fields the same way getSubstitution does, so ["x"]
        // becomes data_0=x. sparams is sent alongside unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            String text = dataList.get(i);
            params.addParameter("data_" + i, text);
        }
        params.addParameter("sparams", sparams);
        params.addParameter("yid", yid);
        AppNetApiHelper.postRequestServer(params, listener, "getAdTimeTimesInfo");

    }

    /**
     * Sends the credentials, the caller's third-party fields, and a fixed set of app and device
     * details.
     */
    public static void toLoginSignUp(int type, String email, String passwd, int thridparty_g, String tp_tpid, String tp_face, String tp_name, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/login_signup/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("type", type);
        params.addParameter("email", email);
        params.addParameter("passwd", passwd);
        params.addParameter("appid", App.getContext().getResources().getInteger(R.integer.APP_ID));
        // ispub is fixed at 1 for every login or sign-up request.
        params.addParameter("ispub", 1);
        // The push registration id and IDFA are read from SharedPreferences and default to "" when
        // never stored. Both keys are therefore always present in the request, even on a first
        // run.
        params.addParameter("reg_id", SharedPreferencesUtil.getString(UiUtils.getContext(), "JPUSH_REGID", ""));
        params.addParameter("idfa", SharedPreferencesUtil.getString(App.getContext(), "IDFA", ""));
        params.addParameter("model", DevicesUtils.getModel());
        params.addParameter("brand", DevicesUtils.getBrand());
        // bsins and dd both read the DOWNLOAD_Resolution preference, so the server receives the
        // same string under two field names.
        params.addParameter("bsins", SharedPreferencesUtil.getString(App.getContext(), "DOWNLOAD_Resolution", ""));
        params.addParameter("dd", SharedPreferencesUtil.getString(App.getContext(), "DOWNLOAD_Resolution", ""));
        // The third-party fields are forwarded exactly as given. Nothing here checks them for null
        // or empty, whatever type is passed.
        params.addParameter("thridparty_g", thridparty_g);
        params.addParameter("tp_tpid", tp_tpid);
        params.addParameter("tp_face", tp_face);
        params.addParameter("tp_name", tp_name);

        AppNetApiHelper.postRequestServer(params, listener, "toLoginSignUp");
    }

    public static void getUserInfo(String uid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/pull_user_info/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        AppNetApiHelper.postRequestServer(params, listener, "getUserInfo");
    }

    /**
     * A password reset needs only the app id, under the key app_id, and the e-mail address. No
     * user id is involved.
     */
    public static void resetPassword(String email, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/forget_passwd/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("app_id", App.getContext().getResources().getInteger(R.integer.APP_ID));
        params.addParameter("email", email);
        AppNetApiHelper.postRequestServer(params, listener, "resetPassword");
    }

    /**
     * Serializes the whole list into one JSON string with GsonUtils.listToJson and sends it as the
     * single field dl_list. This differs from getSubstitution, which spreads its entries over
     * indexed fields.
     */
    public static void toSyncMydlInfo(String uid, List<SyncMydlInfoBean> dlList, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/sync_mydl_info/";
        RequestParams params = new RequestParams(uri);
        String convertListToJsonString = GsonUtils.listToJson(dlList);
        params.addParameter("dl_list", convertListToJsonString);
        params.addParameter("uid", uid);

        AppNetApiHelper.postRequestServer(params, listener, "toSyncMydlInfo");
    }

    /**
     * Reads back what toSyncMydlInfo uploaded, identified only by uid.
     */
    public static void getMydlInfo(String uid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/pull_mydl_info/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        AppNetApiHelper.postRequestServer(params, listener, "getMydlInfo");
    }

    /**
     * Uses the same pattern as toSyncMydlInfo: the history list becomes one JSON string, sent
     * under recently_played_info.
     */
    public static void toSyncRecentlyPlayedInfo(String uid, List<SyncPlayHistoryBean> dlList, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/sync_recently_played/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        String convertListToJsonString = GsonUtils.listToJson(dlList);
        params.addParameter("recently_played_info", convertListToJsonString);
        AppNetApiHelper.postRequestServer(params, listener, "toSyncRecentlyPlayedInfo");
    }

    /**
     * Reads back the history uploaded by toSyncRecentlyPlayedInfo, keyed by uid alone.
     */
    public static void getRecentlyPlayedInfo(String uid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/pull_recently_played/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        AppNetApiHelper.postRequestServer(params, listener, "getRecentlyPlayedInfo");
    }

    /**
     * Every collection arrives as a ready-made String and is forwarded as its own field. The
     * caller must serialize the lists first, because nothing here converts them.
     */
    public static void toSyncPlaylistData(String uid, String fav_song_pl,
                                          String own_create_pl, String fav_playlist, String favyPlaylist, String favychannel,
                                          String fav_song_pl_info,
                                          String own_create_pl_info, String fav_playlist_info, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/sync_playlist_data_2_cloud/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("fav_song_pl", fav_song_pl);
        params.addParameter("own_create_pl", own_create_pl);
        params.addParameter("fav_playlist", fav_playlist);
        // The favyPlaylist argument goes out under the all-lowercase key favyplaylist. Renaming
        // the Java parameter leaves the request unchanged, but editing this key string changes
        // what the server receives.
        params.addParameter("favyplaylist", favyPlaylist);
        params.addParameter("favychannel", favychannel);
        params.addParameter("fav_song_pl_info", fav_song_pl_info);
        params.addParameter("own_create_pl_info", own_create_pl_info);
        params.addParameter("fav_playlist_info", fav_playlist_info);
        AppNetApiHelper.postRequestServer(params, listener, "toSyncPlaylistData");
    }

    /**
     * Fetches the account's playlists for uid. The server response, not this method, decides what
     * the listener receives.
     */
    public static void getUserPlaylistInfo(String uid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_account_playlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        AppNetApiHelper.postRequestServer(params, listener, "getUserPlaylistInfo");
    }


    /**
     * Creates a playlist named pl_name for uid. The new id comes back only through the listener.
     */
    public static void toUserCreatePlaylist(String uid, String pl_name, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_create_playlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("pl_name", pl_name);
        AppNetApiHelper.postRequestServer(params, listener, "toUserCreatePlaylist");
    }


    /**
     * Posts to /user_del_collections/ with the same uid and pl_id fields as toUserDelCollections.
     * The two methods build identical RequestParams and differ only in the label string.
     */
    public static void toUserDeletePlaylist(String uid, String pl_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_del_collections/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("pl_id", pl_id);
        AppNetApiHelper.postRequestServer(params, listener, "toUserDeletePlaylist");
    }

    /**
     * Renames playlist pl_id to pl_name. All three fields are forwarded without checks.
     */
    public static void toUserUpdatePlaylist(String uid, String pl_id, String pl_name, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_update_playlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("pl_id", pl_id);
        params.addParameter("pl_name", pl_name);
        AppNetApiHelper.postRequestServer(params, listener, "toUserUpdatePlaylist");
    }

    /**
     * Adds playlist pl_id to the user's collections. Its reverse, toUserDelCollections, sends the
     * same two fields to a different path.
     */
    public static void toUserAddCollections(String uid, String pl_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_add_collections/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("pl_id", pl_id);
        AppNetApiHelper.postRequestServer(params, listener, "toUserAddCollections");
    }


    /**
     * The reverse of toUserAddCollections, using the same uid and pl_id fields.
     */
    public static void toUserDelCollections(String uid, String pl_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_del_collections/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("pl_id", pl_id);
        AppNetApiHelper.postRequestServer(params, listener, "toUserDelCollections");
    }

    public static void toUserSongFavOperation(String uid, int fav_flag,
                                              String type, String yid, String radioId, String netease_id, String modulekey, ApiListener listener) {

        String uri = AppNetApiHelper.getBaseUrl() + "/user_song_fav_operation/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("fav_flag", fav_flag);
        params.addParameter("yid", yid);


        AppNetApiHelper.postRequestServer(params, listener, "toUserSongFavOperation");
    }

    public static void toUserAddSongToCollections(String uid, String type, String yid, String pl_id, String radioId, String netease_id, String modulekey, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_add_song_to_collections/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("yid", yid);
        params.addParameter("pl_id", pl_id);
        AppNetApiHelper.postRequestServer(params, listener, "toUserAddSongToCollections");
    }

    public static void toUserDelPlaylistSong(String uid, String pl_id, String song_id, String yid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_del_playlist_song/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("pl_id", pl_id);
        params.addParameter("song_id", song_id);
        AppNetApiHelper.postRequestServer(params, listener, "toUserDelPlaylistSong");
    }

    /**
     * The radio requests forward sel_country unchanged, so the caller's country choice decides
     * which region's data is requested.
     */
    public static void getRadioHomeInfo(String sel_country, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/radio_icon_mainpage/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("sel_country", sel_country);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * type and radio_id pick the playlist, and page and page_size split it into pages.
     */
    public static void getRadioPlaylist(int page, int pageSize, String type, String radioId, String sel_country, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/radio_playlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("type", type);
        params.addParameter("radio_id", radioId);
        params.addParameter("sel_country", sel_country);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Sends no fields, so the country list depends on the endpoint alone.
     */
    public static void getRadioCountrylist(ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/radio_country/";
        RequestParams params = new RequestParams(uri);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Here type is an int, while getRadioPlaylist takes type as a String. Both end up as form
     * values under the same key name.
     */
    public static void getRadioGenresTopic(int type, String sel_country, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/radio_genres_topic/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("type", type);
        params.addParameter("sel_country", sel_country);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Searches radio stations by keyword within sel_country, one page at a time.
     */
    public static void getSearchRadio(String keyword, int page, int pageSize, String sel_country, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/search_radio/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("keyword", keyword);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("sel_country", sel_country);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * radio_list is a single pre-built string, so the caller decides how the favourites are
     * encoded before the upload.
     */
    public static void sync_fav_radio(String uid, String radio_list, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/sync_fav_radio/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("radio_list", radio_list);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Sends the same uid and radioid fields as user_unfav_radio_oper. Only the path differs, and
     * that path alone decides whether a favourite is added or removed.
     */
    public static void user_fav_radio_oper(String uid, String radioid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_fav_radio_oper/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("radioid", radioid);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    public static void user_unfav_radio_oper(String uid, String radioid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/user_unfav_radio_oper/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("radioid", radioid);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Asks whether radioid is a favourite of uid. The answer arrives only through the listener.
     */
    public static void is_fav_radio(String uid, String radioid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/is_fav_radio/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        params.addParameter("radioid", radioid);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Lists the favourite stations stored for uid.
     */
    public static void show_fav_radio_list(String uid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_fav_radio_list/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("uid", uid);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * sp_src is a fixed comma-separated list. Callers control only page and pageSize.
     */
    public static void movie_home_date_info(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mmainpage_recommend/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx");
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Differs from movie_home_date_info only by the /m_feature_new/ path and the added stageflag
     * field.
     */
    public static void movie_home_feature_date_info(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/m_feature_new/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx");
        params.addParameter("page_size", pageSize);
        params.addParameter("stageflag", 2);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Uses the same fixed sp_src and stageflag as the movie feature request, but on the
     * /t_feature/ path.
     */
    public static void tv_home_feature_date_info(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/t_feature/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("sp_src", "m_123,m_mflx");
        params.addParameter("stageflag", 2);
        AppNetApiHelper.postRequestServer(params, listener, "tv_home_feature_date_info");
    }

    /**
     * filter_no is forwarded as an int alongside mlist_id and the paging fields.
     */
    public static void show_mlist_more(int page, int pageSize, String mlist_id, int filter_no, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_mlist_more/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("mlist_id", mlist_id);
        params.addParameter("filter_no", filter_no);
        AppNetApiHelper.postRequestServer(params, listener, "show_mlist_more");
    }

    /**
     * The id goes out under tvlist_id here. movie_show_tvshow_list uses a different key for its
     * id.
     */
    public static void show_ttlist_more(int page, int pageSize, String tvlist_id, int filter_no, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_ttlist_more/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("tvlist_id", tvlist_id);
        params.addParameter("filter_no", filter_no);
        AppNetApiHelper.postRequestServer(params, listener, "show_ttlist_more");
    }

    /**
     * Follows the same pattern as the other "more" requests, with the list id under slist_id.
     */
    public static void show_star_list_more(int page, int pageSize, String slist_id, int filter_no, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_star_list_more/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("slist_id", slist_id);
        params.addParameter("filter_no", filter_no);
        AppNetApiHelper.postRequestServer(params, listener, "show_star_list_more");
    }

    /**
     * Pages through one movie list, identified by mlist_id.
     */
    public static void movie_show_movie_list(String mlist_id, int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_mlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("mlist_id", mlist_id);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * The tvlist_id argument is sent under the key ttlist_id, while show_ttlist_more sends its id
     * under tvlist_id.
     */
    public static void movie_show_tvshow_list(String tvlist_id, int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_ttlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("ttlist_id", tvlist_id);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * Pages through one star list, identified by slist_id.
     */
    public static void show_star_list(String slist_id, int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_star_list/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("slist_id", slist_id);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "show_star_list");
    }

    // unixtime and sig are only sent when a signature is given
    public static void movie_date_detail(String m_id, String detail_from, String unixtime, String sig, ApiListener listener) {
        // With a null or empty sig, this sends exactly what the three-argument overload sends.
        // unixtime itself is never checked before it is added.
        String uri = AppNetApiHelper.getBaseUrl() + "/mdetail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("m_id", m_id);
        params.addParameter("detail_from", detail_from);
        if (!TextUtils.isEmpty(sig)) {
            params.addParameter("unixtime", unixtime);
            params.addParameter("sig", sig);
        }
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * The unsigned form: same path and fields as the overload above, minus unixtime and sig.
     */
    public static void movie_date_detail(String m_id, String detail_from, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mdetail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("m_id", m_id);
        params.addParameter("detail_from", detail_from);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * info is forwarded as one opaque string, and the link data comes back through the listener.
     */
    public static void movie_src_link(String info, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/msrc_link/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("info", info);
        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    /**
     * detail_from is fixed to "release5". The caller supplies only the link, id and quality.
     */
    public static void movie_link_share(String mlink, String mid, String m_quality, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mlink_share/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("mlink", mlink);
        params.addParameter("mid", mid);
        params.addParameter("m_quality", m_quality);
        params.addParameter("detail_from", "release5");
        AppNetApiHelper.postRequestServer(params, listener, "mlink_share");
    }

    /**
     * Sends no fields, so the search page content comes entirely from the endpoint.
     */
    public static void movie_search_page(ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/msearch_page/";
        RequestParams params = new RequestParams(uri);
        AppNetApiHelper.postRequestServer(params, listener, "msearch_page");
    }


    /**
     * Sends no page_size, only page. sp_src is the longer fixed list, and stageflag is always
     * sent.
     */
    public static void search_movie_tv_123(String keyword, int page, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/search_mtt_123/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("keyword", keyword);
        params.addParameter("page", page);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", 2);
        AppNetApiHelper.postRequestServer(params, listener, "search_mtt");
    }

    /**
     * Uses its own fixed sp_src list. Callers choose only page and pageSize.
     */
    public static void tvshow_mainpage_recommend(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/ttmainpage_recommend/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("sp_src", "tv_123,tv_mflx");
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "ttmainpage_recommend");
    }

    /**
     * Fetches one season's details by season_id.
     */
    public static void tv_detail(String season_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/tt_detail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("season_id", season_id);
        AppNetApiHelper.postRequestServer(params, listener, "tt_detail");
    }

    /**
     * api_ver is fixed at 1 in both tt_own_link overloads.
     */
    public static void tv_own_link(String tt_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/tt_own_link/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("tt_id", tt_id);
        params.addParameter("api_ver", 1);
        AppNetApiHelper.postRequestServer(params, listener, "tt_own_link");
    }

    /**
     * Unlike the signed overloads of movie_date_detail and myflixer_tv_detail, this one always
     * adds unixtime and sig, even when sig is empty or null.
     */
    public static void tv_own_link(String tt_id, String unixtime, String sig, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/tt_own_link/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("tt_id", tt_id);
        params.addParameter("api_ver", 1);
        params.addParameter("unixtime", unixtime);
        params.addParameter("sig", sig);
        AppNetApiHelper.postRequestServer(params, listener, "tt_own_link");
    }

    /**
     * season_eps is forwarded as a string alongside season_id, with no parsing here.
     */
    public static void mflx_eps(String season_id, String season_eps, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mflx_eps2/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("season_id", season_id);
        params.addParameter("season_eps", season_eps);
        AppNetApiHelper.postRequestServer(params, listener, "mflx_eps");
    }

    /**
     * Fetches details for one ssn_id. Only that single field is sent.
     */
    public static void ssn_detail(String ssn_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/ssn_detail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("ssn_id", ssn_id);
        AppNetApiHelper.postRequestServer(params, listener, "mflx_eps");
    }

    /**
     * content, type and source are forwarded unchanged, and type goes out as an int.
     */
    public static void mflx_ss3(String content, int type, String source, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mflx_ss3/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("content", content);
        params.addParameter("type", type);
        params.addParameter("source", source);
        AppNetApiHelper.postRequestServer(params, listener, "mflx_ss3");
    }

    /**
     * Mirrors movie_link_share, with the fixed api_ver 1 and the fixed detail_from "release5".
     */
    public static void tv_link_share(String tt_link, String tt_id, String tt_quality, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/tt_link_share/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("tt_link", tt_link);
        params.addParameter("tt_id", tt_id);
        params.addParameter("api_ver", 1);
        params.addParameter("tt_quality", tt_quality);
        params.addParameter("detail_from", "release5");
        AppNetApiHelper.postRequestServer(params, listener, "tt_link_share");
    }


    /**
     * v_type is a String here, while mflx_rsrc_link takes v_type as an int.
     */
    public static void video_subtitle(String v_id, String v_type, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/video_subtitle/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("v_id", v_id);
        params.addParameter("v_type", v_type);
        AppNetApiHelper.postRequestServer(params, listener, "video_subtitle");
    }

    /**
     * Both cast requests send only castid, each to its own path.
     */
    public static void show_cast_movielist(String castid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_cast_mlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("castid", castid);
        AppNetApiHelper.postRequestServer(params, listener, "show_cast_mlist");
    }

    public static void show_actor_mtvinfo(String castid, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/show_actor_mtvinfo/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("castid", castid);
        AppNetApiHelper.postRequestServer(params, listener, "show_cast_mlist");
    }

    /**
     * The four filter strings are forwarded even when null or empty. Paging, the long sp_src list
     * and stageflag are added as in search_movie_tv_123.
     */
    public static void movie_mainpage_filter(String orderby, String type, String genre, String pubdate, int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mmainpage_filter/";
        RequestParams params = new RequestParams(uri);

        params.addParameter("orderby", orderby);
        params.addParameter("type", type);
        params.addParameter("genre", genre);
        params.addParameter("pubdate", pubdate);

        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx");
        params.addParameter("stageflag", 2);
        AppNetApiHelper.postRequestServer(params, listener, "mmainpage_filter");
    }

    /**
     * v_link is forwarded as given, alongside v_id and the int v_type.
     */
    public static void mflx_rsrc_link(String v_id, String v_link, int v_type, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/mflx_rsrc_link/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("v_id", v_id);
        params.addParameter("v_link", v_link);
        params.addParameter("v_type", v_type);
        AppNetApiHelper.postRequestServer(params, listener, "mflx_rsrc_link");
    }

    /**
     * Pages through the TV main page. Only page and page_size are sent.
     */
    public static void myflixer_tv_mainpage(int page, int pageSize, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/myf_ttmainpage/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        AppNetApiHelper.postRequestServer(params, listener, "myf_ttmainpage");
    }

    /**
     * The id goes out under the key tvid. The v1 variant below sends its id under tt_id.
     */
    public static void myflixer_tv_detail(String tv_id, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/myf_ttdetail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("tvid", tv_id);
        AppNetApiHelper.postRequestServer(params, listener, "myf_ttdetail");
    }

    /**
     * Uses a different path from myflixer_tv_detail and sends the same id under the key tt_id.
     */
    public static void myflixer_tv_detail_v1(String tv_id,ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/tt_detail_v1/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("tt_id", tv_id);
        AppNetApiHelper.postRequestServer(params, listener, "tt_detail_v1");
    }

    /**
     * Adds unixtime and sig only when sig is non-empty, the same rule as the signed
     * movie_date_detail. An empty sig therefore gives the same request as the one-argument form.
     */
    public static void myflixer_tv_detail(String tv_id, String unixtime, String sig, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/myf_ttdetail/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("tvid", tv_id);
        if (!TextUtils.isEmpty(sig)) {
            params.addParameter("unixtime", unixtime);
            params.addParameter("sig", sig);
        }
        AppNetApiHelper.postRequestServer(params, listener, "myf_ttdetail");
    }

    /**
     * source is forwarded as a single field to /tbsource/.
     */
    public static void tbsource(String source, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/tbsource/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("source", source);
        AppNetApiHelper.postRequestServer(params, listener, "tbsource");
    }

    /**
     * The argument is the complete request URL, not a path under getBaseUrl(). It goes through
     * getRequestServer instead of postRequestServer, and no fields are added.
     */
    public static void sendurl(String source, ApiListener listener) {
        RequestParams params = new RequestParams(source);
        AppNetApiHelper.getRequestServer(params, listener, "tbsource");
    }

    /**
     * type is an int and is forwarded with yid and link unchanged.
     */
    public static void link_share(String yid, String link, int type, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/link_share/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("yid", yid);
        params.addParameter("link", link);
        params.addParameter("type", type);
        AppNetApiHelper.postRequestServer(params, listener, "link_share");
    }

    /**
     * Sends only page and keyword. There is no page_size, so the page length comes from the
     * endpoint.
     */
    public static void search_song_best(int page, String keyword, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/search_song_best/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("page", page);
        params.addParameter("keyword", keyword);
        AppNetApiHelper.postRequestServer(params, listener, "search_song_best");
    }

    /**
     * pl_content and pl_url are both forwarded, and nothing checks which one is filled.
     */
    public static void yt_playlist(String pl_content, String pl_url, ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/yt_playlist/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("pl_content", pl_content);
        params.addParameter("pl_url", pl_url);
        AppNetApiHelper.postRequestServer(params, listener, "search_song_best");
    }

    /**
     * Sends no fields.
     */
    public static void content_strategy(ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/content_strategy/";
        RequestParams params = new RequestParams(uri);
        AppNetApiHelper.postRequestServer(params, listener, "content_strategy");
    }

    /**
     * Sends no fields.
     */
    public static void multi_lang_text(ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/multi_lang_text/";
        RequestParams params = new RequestParams(uri);
        AppNetApiHelper.postRequestServer(params, listener, "content_strategy");
    }

    /**
     * Uses url exactly as given and passes filepath to AppNetApiHelper.downloadFile. Progress and
     * the outcome are reported through ApiDownloadFileListener, not ApiListener.
     */
    public static void downloadFile(String url, String filepath, ApiDownloadFileListener listener) {
        RequestParams params = new RequestParams(url);
        AppNetApiHelper.downloadFile(params, filepath, listener);
    }


    /**
     * Reports the device and environment to /maininfo_content/: time zone, channel, brand, model,
     * device type, SIM presence, network and package name. Nothing comes from the caller except
     * the listener.
     */
    public static void getBussinessDownLoad(ApiListener listener) {
        String uri = AppNetApiHelper.getBaseUrl() + "/maininfo_content/";
        RequestParams params = new RequestParams(uri);

        // Concatenating with "" makes the time zone go out as text, whatever type getTimeZoneValue
        // returns.
        params.addParameter("timezone", "" + DevicesUtils.getTimeZoneValue());
        params.addParameter("channel", ShareUtils.getChannelName());
        params.addParameter("brand", DevicesUtils.getBrand());
        params.addParameter("model", DevicesUtils.getModel());
        params.addParameter("device_type", DevicesUtils.deviceMode(App.getContext()));
        // SIM presence is reduced to the strings "1" or "0".
        String simCard = DevicesUtils.hasSimCard() ? "1" : "0";
        params.addParameter("simcard", simCard);
        params.addParameter("net", NetWorkUtils.getVpnAndNetworkName());
        params.addParameter("apk_name", App.getInstance().getPackageName() + "");

        AppNetApiHelper.postRequestServer(params, listener, "getNewPageMainInfo");
    }

    public static void commit_user_feedback_new(int fb_type,
                                                String  yid,int msource,String cclang,
                                                ApiListener listener) {
        // fb_type, yid, msource and cclang come from the caller.
        String uri = AppNetApiHelper.getBaseUrl() + "/commit_user_feedback_new/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("fb_type", fb_type);
        params.addParameter("yid", yid);
        // content is always the same fixed English text, whatever fb_type the caller passes.
        params.addParameter("content", "Report subtitle time error");
        params.addParameter("msource", msource);
        params.addParameter("cclang", cclang);
        AppNetApiHelper.postRequestServer(params, listener, "commit_user_feedback_new");
    }

    public static void take_part_info(ApiListener listener){
        String uri = AppNetApiHelper.getBaseUrl() + "/take_part_info/";
        // share_desc is always sent, with an empty string as its value.
        RequestParams params = new RequestParams(uri);
        params.addParameter("share_desc", "");
        AppNetApiHelper.postRequestServer(params, listener, "take_part_info");
    }


    public static void verify_sharelink(ApiListener listener){
        // Sends no fields.
        String uri = AppNetApiHelper.getBaseUrl() + "/verify_sharelink/";
        RequestParams params = new RequestParams(uri);
        AppNetApiHelper.postRequestServer(params, listener, "verify_sharelink");
    }

    /**
     * favttids is a single string that the caller builds. This method does no joining or encoding.
     */
    public static void is_my_tt_update(String favttids,ApiListener listener){
        String uri = AppNetApiHelper.getBaseUrl() + "/is_my_tt_update/";
        RequestParams params = new RequestParams(uri);
        params.addParameter("favttids", favttids);
        AppNetApiHelper.postRequestServer(params, listener, "is_my_tt_update");
    }

}
