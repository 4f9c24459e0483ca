package com.music.tunerradio.data;

import com.music.tunerradio.base.App;
import com.music.tunerradio.data.bean.CheckStatusBean;
import com.music.tunerradio.data.bean.DefInvitedBean;
import com.music.tunerradio.data.bean.DiscoveryBean;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.Probability;
import com.music.tunerradio.data.bean.SelfGuideBean;
import com.music.tunerradio.data.event.ICallback;
import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.mvc.utils.ThreadUtil;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.SharedPreferencesUtil;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's data facade: the download switch, the current play list, and the server calls made
 * through Retrofit, whose answers reach the ICallback on the UI thread.
 */
public class DataSource {
    public static PlayList playList;
    private static Retrofit retrofit;

    interface Api {
        @POST("discovery/")
        Call<DiscoveryBean> getDiscovery();

        @FormUrlEncoded
        @POST("notice_list/")
        Call<MessageBean> getNoticeList(@Field("last_notice_time") String lastNoticeTime);

        @POST("check_status/")
        Call<CheckStatusBean> checkStatus();

        @POST("self_guide/")
        Call<SelfGuideBean> getSelfGuide();

        @POST("probability/")
        Call<Probability> getProbability();

        @FormUrlEncoded
        @POST("check_invited_coins/")
        Call<DefInvitedBean> checkInvitedCoins(@Field("invite_code") String inviteCode);
    }

    /**
     * Whether the app is in the download (business) mode: the server switched it on (DOWNLOAD_MODE)
     * and its language text is stored. Until the text is there, MainActivity stays in review mode
     * and fetches it again.
     */
    public static boolean isDowbload() {
        return SharedPreferencesUtil.getBoolean(App.getContext(), "DOWNLOAD_MODE", false)
                && LanguageStringUtils.getInstance().hasText();
    }

    public static void getDiscovery(ICallback<DiscoveryBean> callback) {
        api().getDiscovery().enqueue(callback);
    }

    /** The notices pushed after lastNoticeTime (seconds). */
    public static void onGetNoticeList(String lastNoticeTime, ICallback<MessageBean> callback) {
        api().getNoticeList(lastNoticeTime).enqueue(callback);
    }

    public static void checkStatus(ICallback<CheckStatusBean> callback) {
        api().checkStatus().enqueue(callback);
    }

    public static void getSelfGuide(ICallback<SelfGuideBean> callback) {
        api().getSelfGuide().enqueue(callback);
    }

    public static void getProbability(ICallback<Probability> callback) {
        api().getProbability().enqueue(callback);
    }

    public static void checkInvitedCoins(String inviteCode, ICallback<DefInvitedBean> callback) {
        api().checkInvitedCoins(inviteCode).enqueue(callback);
    }

    private static Api api() {
        return retrofit().create(Api.class);
    }

    public static synchronized Retrofit retrofit() {
        String base = AppNetApiHelper.getBaseUrl() + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            retrofit = new Retrofit.Builder().baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(ThreadUtil::runUIThread)
                    .build();
        }
        return retrofit;
    }
}
