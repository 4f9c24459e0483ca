/*
 * Checks how AppNetApi and DataSource report failures: an unreachable server, an HTTP error status
 * and an empty id. Got records Retrofit-style callbacks for DataSource calls, while Answer is read
 * through done(), failed and onMainThread.
 */
package com.music.tunerradio.net;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.DiscoveryBean;
import com.music.tunerradio.data.event.ICallback;
import com.music.tunerradio.mvc.common.AppNetApi;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error paths of the network layer. */
public class NetErrorTest extends ServerTest {

    /** An ICallback that keeps whether it was answered, and the failure. */
    public static class Got<T> extends ICallback<T> {
        /**
         * Both fields are volatile, so the test's polling sees writes made by the callback on
         * another thread.
         */
        public volatile Throwable error;
        public volatile boolean done;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            done = true;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            error = t;
            done = true;
        }
    }

    @Test
    public void serverDownGivesOnFailedOnTheUiThread() throws Exception {
        serverDown();
        Answer answer = new Answer();
        AppNetApi.getAdTimeTimesInfo(answer);
        Got<DiscoveryBean> discovery = new Got<>();
        DataSource.getDiscovery(discovery);
        // Both requests are made before the wait, so they fail while the server is down together.
        await(() -> answer.done() && discovery.done);
        assertEquals(-2, (int) answer.failed);
        assertTrue(answer.onMainThread);
        // DataSource reports the failure through onFailure with its Throwable.
        assertNotNull(discovery.error);
    }

    @Test
    public void httpErrorGivesOnFailedWithItsCode() throws Exception {
        Answer answer = new Answer();
        AppNetApi.getModuleLevelDetail("no_such_path", "", 1, 10, answer);
        await(answer::done);
        // The HTTP 404 of the unknown path is passed on as the failure code.
        assertEquals(404, (int) answer.failed);
    }

    @Test
    public void emptyIdMakesNoRequest() throws Exception {
        Answer answer = new Answer();
        AppNetApi.getSongPlayListInfo("", answer);
        // Since no answer should ever come, there is nothing to await: the main looper is run ten
        // times with 30 ms sleeps, about 300 ms, and only then is the silence checked.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertFalse(answer.done());
    }
}
