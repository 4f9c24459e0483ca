package com.music.tunerradio.net;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.DataSource;
import com.music.tunerradio.data.bean.AdTimeDateBean;
import com.music.tunerradio.data.bean.CommonBeans;
import com.music.tunerradio.data.bean.DefInvitedBean;
import com.music.tunerradio.data.bean.DiscoveryBean;
import com.music.tunerradio.data.bean.MessageBean;
import com.music.tunerradio.data.bean.PushAllBean;
import com.music.tunerradio.data.bean.ShareDescBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.data.bean.SwitchBean;
import com.music.tunerradio.data.bean.YoutuebBaseUrlBean;
import com.music.tunerradio.data.event.ICallback;
import com.music.tunerradio.data.newnet.RequestSources;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.common.AppNetApiHelper;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.util.Config;
import com.music.tunerradio.util.FileUtils;
import com.music.tunerradio.util.LanguageStringUtils;
import com.music.tunerradio.util.SdkUtils;
import com.music.tunerradio.util.SyncUtils;
import com.music.tunerradio.util.UiUtils;
import com.music.tunerradio.util.VersionUtil;

import org.junit.Test;

import java.io.File;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Strategies and switches through AppNetApi, DataSource and RequestSources. */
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

        public T await() throws InterruptedException {
            ServerTest.await(() -> done);
            assertNull(error);
            return bean;
        }
    }

    @Test
    public void businessSwitchOpensDownloadModeAndLanguageTextIsRead() throws Exception {
        Answer switches = new Answer();
        AppNetApi.getBussinessDownLoad(switches);
        SwitchBean bean = GsonUtils.jsonToBean(body(switches), SwitchBean.class);
        assertEquals(200, bean.getStatus());
        assertEquals("15712*174", bean.getData().getTab1().getData().get(0).getResolution());
        assertEquals("15712*174", bean.getData().getTab9().resolution_tmp_tt);

        Answer text = new Answer();
        AppNetApi.multi_lang_text(text);
        int version = SdkUtils.getAppVersionCode(UiUtils.getContext());
        FileUtils.writeTxtToFile(body(text), Config.getLanguageStringPath() + File.separator + version + File.separator,
                version + VersionUtil.getLang() + ".txt");
        LanguageStringUtils.newInstance().init();
        assertEquals("Movies", LanguageStringUtils.newInstance().getMyString(124));
    }

    @Test
    public void adStrategyNamesItsScriptAndContentStrategyTheStartPage() throws Exception {
        Answer ad = new Answer();
        AppNetApi.getAdTimeTimesInfo(ad);
        AdTimeDateBean.DataBean data = GsonUtils.jsonToBean(body(ad), AdTimeDateBean.class).data;
        assertEquals(5, data.myd.size());
        Answer script = new Answer();
        AppNetApi.sendurl(data.initjs, script);
        assertTrue(body(script).contains("function appInit"));

        Answer content = new Answer();
        AppNetApi.content_strategy(content);
        assertEquals(AppNetApiHelper.getBaseUrl() + "/web/home.html",
                GsonUtils.jsonToBean(body(content), YoutuebBaseUrlBean.class).data.ymainpage);
    }

    @Test
    public void inviteLinkVisitsCountAsInvitedCoinsOnce() throws Exception {
        Answer invite = new Answer();
        AppNetApi.take_part_info(invite);
        String link = GsonUtils.jsonToBean(body(invite), ShareDescBean.class).getData().getInvite_link();
        AppNetApiHelper.testNetConnectRequest(link + "code7&para2=1");

        Got<DefInvitedBean> coins = new Got<>();
        DataSource.checkInvitedCoins("code7", coins);
        assertEquals(1, coins.await().getData().getCoins_nows_active_count());
        Got<DefInvitedBean> again = new Got<>();
        DataSource.checkInvitedCoins("code7", again);
        assertEquals(1, again.await().getData().getHistory_active_count());
        assertEquals(0, again.bean.getData().getCoins_nows_active_count());
    }

    @Test
    public void discoveryAndNoticesThroughDataSourceEachNoticeOnce() throws Exception {
        Got<DiscoveryBean> discovery = new Got<>();
        DataSource.getDiscovery(discovery);
        assertEquals(200, discovery.await().status);
        assertTrue(discovery.bean.getTrending_search().size() >= 3);

        Got<MessageBean> notices = new Got<>();
        DataSource.onGetNoticeList("0", notices);
        assertEquals(3, notices.await().getData().size());
        Got<MessageBean> later = new Got<>();
        DataSource.onGetNoticeList(notices.bean.getData().get(0).getPush_time(), later);
        assertEquals(0, later.await().getData().size());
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
