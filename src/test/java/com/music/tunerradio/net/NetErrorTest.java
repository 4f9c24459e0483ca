package com.music.tunerradio.net;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.DiscoveryBean;
import com.music.tunerradio.mvc.common.AppNetApi;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error paths of the network layer. */
public class NetErrorTest extends ServerTest {

    @Test
    public void serverDownGivesOnFailedOnTheUiThread() throws Exception {
        String server = System.getProperty("tunerradio.server");
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("tunerradio.server", "http://localhost:" + port);
        try {
            Answer answer = new Answer();
            AppNetApi.getAdTimeTimesInfo(answer);
            AppStrategyTest.Got<DiscoveryBean> discovery = new AppStrategyTest.Got<>();
            DataSource.getDiscovery(discovery);
            await(() -> answer.done() && discovery.done);
            assertEquals(-2, (int) answer.failed);
            assertTrue(answer.onMainThread);
            assertNotNull(discovery.error);
        } finally {
            System.setProperty("tunerradio.server", server);
        }
    }

    @Test
    public void httpErrorGivesOnFailedWithItsCode() throws Exception {
        Answer answer = new Answer();
        AppNetApi.getModuleLevelDetail("no_such_path", "", 1, 10, answer);
        await(answer::done);
        assertEquals(404, (int) answer.failed);
    }

    @Test
    public void emptyIdMakesNoRequest() throws Exception {
        Answer answer = new Answer();
        AppNetApi.getSongPlayListInfo("", answer);
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertFalse(answer.done());
    }
}
