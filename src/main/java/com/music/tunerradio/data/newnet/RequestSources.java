/*
 * Wraps blocking Retrofit calls in RxJava 2 observables. When an observable is subscribed,
 * fromCallable runs the call on the subscribing thread. body turns a failed status or an empty
 * body into an IOException, which the observer receives as onError.
 */
package com.music.tunerradio.data.newnet;

import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.CommonBeans;

import java.io.IOException;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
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
        // Nothing is sent until subscription, and every new subscription sends the POST again.
        return Observable.fromCallable(() -> body(api().saveRagidAndPlaylist(syncJson, regId)));
    }

    private static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        // A successful status with no body is failed here too, because fromCallable may not emit
        // null.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    private static Api api() {
        // Builds a new Api proxy from the shared Retrofit instance on every call.
        return DataSource.retrofit().create(Api.class);
    }
}
