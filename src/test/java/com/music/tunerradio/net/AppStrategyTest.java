package com.music.tunerradio.net;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.CommonBeans;
import com.music.tunerradio.data.bean.PushAllBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.event.ICallback;
import com.music.tunerradio.data.newnet.RequestSources;
import com.music.tunerradio.util.SyncUtils;

import org.junit.Test;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** RequestSources; the strategies and switches run through MainActivity in MainScreenTest. */
public class AppStrategyTest extends ServerTest {

    /** An ICallback that keeps the answer's bean or the failure. */
    public static class Got<T> extends ICallback<T> {
        public volatile T bean;
        public volatile Throwable error;
        public volatile boolean done;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            bean = response.body();
            done = true;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            error = t;
            done = true;
        }
    }

    @Test
    public void requestSourcesSavesThePlayListWithTheRegId() {
        PushAllBean push = new PushAllBean();
        push.playlist = Collections.singletonList(new SongList("Morning Static", "", "", "Low Orbit", "tr000000001"));
        CommonBeans saved = RequestSources.saveRagidAndPlaylist(SyncUtils.syncBeanToJson(push), "reg1").blockingFirst();
        assertEquals(200, saved.getStatus());
        assertEquals("saved 1 songs", saved.getMsg());
    }
}
