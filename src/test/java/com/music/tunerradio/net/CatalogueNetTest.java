package com.music.tunerradio.net;

import com.music.tunerradio.ServerTest;
import com.music.tunerradio.data.bean.FeatureListMovieBean;
import com.music.tunerradio.data.bean.FeatureMovieBean;
import com.music.tunerradio.data.bean.PlaylistDataBean;
import com.music.tunerradio.data.bean.RecommendListData;
import com.music.tunerradio.data.bean.SearchMovieDetailBean;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.common.ApiDownloadFileListener;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.model.HomePageBean;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.utils.GsonUtils;

import org.jsoup.Jsoup;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home and modules, movies and TV, search and downloads through AppNetApi, read into the app's beans. */
public class CatalogueNetTest extends ServerTest {

    private static <T> T call(Consumer<ApiListener> request, Class<T> bean) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(answer);
        return GsonUtils.jsonToBean(body(answer), bean);
    }

    /** As SearchMainActivity reads search_song_best. */
    static class Songs {
        List<SongList> data;
    }

    static class Section {
        PageDataBean data;
    }

    @Test
    public void homeFeedPagesAndItsModulesOpen() throws Exception {
        HomePageBean first = call(l -> AppNetApi.getNewPageMainInfo(1, 10, l), HomePageBean.class);
        assertEquals(10, first.data.size());
        assertEquals("3", first.data.get(0).display_type);
        PageDataBean songs = first.data.get(1);
        assertEquals("Neon Garden", songs.data.get(0).getNew_conf_name());
        assertEquals("tr000000007", songs.data.get(0).yid);
        assertEquals(2, call(l -> AppNetApi.getNewPageMainInfo(2, 10, l), HomePageBean.class).data.size());

        Section more = call(l -> AppNetApi.getModuleLevelDetail(songs.open_mode_value, songs.secname, 2, 4, l), Section.class);
        assertEquals("Last Tram Home", more.data.data.get(1).getNew_conf_name());
        PageDataBean lists = first.data.get(2);
        RecommendListData list = call(l -> AppNetApi.getSongPlayListInfo(lists.data.get(1).getNew_conf_value(), l), RecommendListData.class);
        assertEquals(3, list.data.songs_info.size());
        assertEquals("Night Frequency", list.data.songs_info.get(0).getSong_name());
    }

    @Test
    public void playlistPageFetchedByTheWebViewParsesIntoItsSongs() throws Exception {
        String url = System.getProperty("tunerradio.server") + "/web/youtube/playlist?list=PLtunerChill02";
        String html = Jsoup.connect(url).get().outerHtml();
        PlaylistDataBean list = call(l -> AppNetApi.yt_playlist(html, url, l), PlaylistDataBean.class);
        assertEquals("Chill Evening", list.data.pl_name);
        assertEquals(3, list.data.song_list.size());
        assertEquals("tr000000006", list.data.song_list.get(1).yid);
        assertEquals("Slow River", list.data.song_list.get(1).ytitle);
    }

    @Test
    public void movieAndTvFeedsWithTheirRowsMore() throws Exception {
        FeatureMovieBean movies = call(l -> AppNetApi.movie_home_feature_date_info(1, 30, l), FeatureMovieBean.class);
        assertEquals("banner", movies.data.get(0).secname);
        FeatureMovieBean.DataBeanX popular = movies.data.get(1);
        assertEquals(6, popular.data.get(0).movies_20.size());
        assertEquals("1", popular.moreflag);
        FeatureListMovieBean more = call(l -> AppNetApi.show_mlist_more(1, 4, popular.playlist_key, 6, l), FeatureListMovieBean.class);
        assertEquals(12, more.data.total);
        assertEquals("102", more.data.movies_info.get(0).id);
        assertEquals(4, more.data.movies_info.size());

        FeatureMovieBean tv = call(l -> AppNetApi.tv_home_feature_date_info(1, 30, l), FeatureMovieBean.class);
        FeatureMovieBean.DataBeanX stars = tv.data.get(2);
        assertEquals("startype", stars.info_type);
        FeatureListMovieBean moreStars = call(l -> AppNetApi.show_star_list_more(1, 9, stars.playlist_key, stars.data.size(), l), FeatureListMovieBean.class);
        assertEquals(stars.data.size() + moreStars.data.stars_info.size(), moreStars.data.total);
        assertEquals("tt_mflx", tv.data.get(1).data.get(0).tvshow_info.get(0).m_type);
    }

    @Test
    public void searchFindsSongsAndMoviesByKeyword() throws Exception {
        Songs songs = call(l -> AppNetApi.search_song_best(1, "low orbit", l), Songs.class);
        assertEquals(3, songs.data.size());
        assertEquals("Low Orbit", songs.data.get(2).getArtist_name());

        SearchMovieDetailBean found = call(l -> AppNetApi.search_movie_tv_123("drama", 1, l), SearchMovieDetailBean.class);
        assertEquals(5, found.data.mtt_list.size());
        assertEquals("tt_mflx", found.data.mtt_list.get(4).m_type);
        SearchMovieDetailBean none = call(l -> AppNetApi.search_movie_tv_123("no such title", 1, l), SearchMovieDetailBean.class);
        assertTrue(none.data.mtt_list.isEmpty());
    }

    static class Substitution {
        Link data;

        static class Link {
            String url;
        }
    }

    @Test
    public void downloadOfTheSubstitutedLinkLandsTheFile() throws Exception {
        Substitution link = call(l -> AppNetApi.getSubstitution("tr000000002", Collections.emptyList(), 1, l), Substitution.class);
        File target = new File(Files.createTempDirectory("dl").toFile(), "song.wav");
        File[] landed = new File[1];
        AppNetApi.downloadFile(link.data.url, target.getPath(), new ApiDownloadFileListener() {
            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onSuccess(File file) {
                landed[0] = file;
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> landed[0] != null);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/music_tone_b.wav").toPath()),
                Files.readAllBytes(landed[0].toPath()));
    }
}
