package com.music.tunerradio.data.event;

import com.music.tunerradio.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback whose two methods callers override as they need; failures are logged.
 */
public class ICallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtil.d("ICallback", "request failed: " + t.getMessage());
    }
}
