/*
 * Sends a one-song play list with a reg id through RequestSources.saveRagidAndPlaylist and checks
 * the server's reply. blockingFirst waits for the first emission, so no polling is needed.
 */
package com.music.tunerradio.net;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.CommonBeans;
import com.music.tunerradio.data.bean.PushAllBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.newnet.RequestSources;
import com.music.tunerradio.util.SyncUtils;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** RequestSources; the strategies and switches run through MainActivity in MainScreenTest. */
public class AppStrategyTest extends ServerTest {

    @Test
    public void requestSourcesSavesThePlayListWithTheRegId() {
        PushAllBean push = new PushAllBean();
        push.playlist = Collections.singletonList(new SongList("Morning Static", "", "", "Low Orbit", "tr000000001"));
        // The play list is sent as JSON made by SyncUtils, and the reply counts the one song it
        // saved.
        CommonBeans saved = RequestSources.saveRagidAndPlaylist(SyncUtils.syncBeanToJson(push), "reg1").blockingFirst();
        assertEquals(200, saved.getStatus());
        assertEquals("saved 1 songs", saved.getMsg());
    }
}
