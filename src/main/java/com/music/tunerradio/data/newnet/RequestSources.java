package com.music.tunerradio.data.newnet;

import com.music.tunerradio.data.bean.CommonBeans;
import com.music.tunerradio.mvc.common.AppNetApiHelper;

import java.io.IOException;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Server calls as RxJava 2 observables over Retrofit; each runs when subscribed.
 */
public class RequestSources {

    interface Api {
        @FormUrlEncoded
        @POST("save_ragid_playlist/")
        Call<CommonBeans> saveRagidAndPlaylist(@Field("sync_json") String syncJson, @Field("reg_id") String regId);
    }

    /** Sends the push registration id with the data to sync. */
    public static Observable<CommonBeans> saveRagidAndPlaylist(String syncJson, String regId) {
        return Observable.fromCallable(() -> body(api().saveRagidAndPlaylist(syncJson, regId)));
    }

    private static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    private static Api api() {
        return new Retrofit.Builder().baseUrl(AppNetApiHelper.getBaseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }
}
