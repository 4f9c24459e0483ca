/*
 * Runs account, collection and play list calls of AppNetApi one after another, each through
 * call(). call() hands a fresh Answer to the request, waits for its body and parses that body as a
 * JSON object, so each step sees the result of the step before. Each test signs up its own email,
 * so the two tests do not share a user.
 */
package com.music.tunerradio.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.model.SyncMydlInfoBean;

import org.junit.Test;

import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

/** User accounts, collections and the user's play lists through AppNetApi. */
public class UserTest extends ServerTest {

    /** Makes the call and gives its answer's JSON. */
    static JsonObject call(Consumer<ApiListener> call) throws InterruptedException {
        Answer answer = new Answer();
        call.accept(answer);
        return JsonParser.parseString(body(answer)).getAsJsonObject();
    }

    /** Signs email up and gives the new user's uid. */
    static String signUp(String email) throws InterruptedException {
        // Signs up with the fixed password "pw1" and reads the new uid from data.uid.
        return call(a -> AppNetApi.toLoginSignUp(1, email, "pw1", 0, "", "", "", a))
                .getAsJsonObject("data").get("uid").getAsString();
    }

    @Test
    public void accountCollectionsAndSync() throws Exception {
        String uid = signUp("ann@tunerradio.test");

        call(a -> AppNetApi.toUserAddCollections(uid, "PLtunerFresh01", a));
        call(a -> AppNetApi.toUserSongFavOperation(uid, 1, "", "tr000000001", "", "", "", a));
        SyncMydlInfoBean download = new SyncMydlInfoBean();
        download.yid = "tr000000002";
        call(a -> AppNetApi.toSyncMydlInfo(uid, Collections.singletonList(download), a));
        // After one download is synced, reading the downloads back gives its yid first.
        assertEquals("tr000000002", call(a -> AppNetApi.getMydlInfo(uid, a))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("yid").getAsString());
        JsonObject mine = call(a -> AppNetApi.getUserPlaylistInfo(uid, a)).getAsJsonObject("data");
        // The user's play list info holds the collected play list and the favourite song in
        // separate arrays.
        assertEquals("PLtunerFresh01", mine.getAsJsonArray("collections").get(0).getAsString());
        assertEquals("tr000000001", mine.getAsJsonArray("fav_songs").get(0).getAsString());

        call(a -> AppNetApi.toUserDelCollections(uid, "PLtunerFresh01", a));
        // Deleting the only collection leaves the array empty.
        assertEquals(0, call(a -> AppNetApi.getUserPlaylistInfo(uid, a)).getAsJsonObject("data").getAsJsonArray("collections").size());
        // The unknown user is reported in the body's status field, which reads 404.
        assertEquals(404, call(a -> AppNetApi.getUserInfo("nobody", a)).get("status").getAsInt());
    }

    @Test
    public void userPlaylistsAreCreatedFilledRenamedAndDeleted() throws Exception {
        String uid = signUp("bob@tunerradio.test");
        String plId = call(a -> AppNetApi.toUserCreatePlaylist(uid, "Road trip", a)).getAsJsonObject("data").get("pl_id").getAsString();
        // The song_id of the first added song is kept, because deleting a song from the play list
        // needs it along with the yid.
        String songId = call(a -> AppNetApi.toUserAddSongToCollections(uid, "", "tr000000003", plId, "", "", "", a))
                .getAsJsonObject("data").get("song_id").getAsString();
        call(a -> AppNetApi.toUserAddSongToCollections(uid, "", "tr000000004", plId, "", "", "", a));
        call(a -> AppNetApi.toUserUpdatePlaylist(uid, plId, "Long road", a));
        // The delete call returns the play list: renamed to Long road, with only the second song
        // left.
        JsonObject pl = call(a -> AppNetApi.toUserDelPlaylistSong(uid, plId, songId, "tr000000003", a)).getAsJsonObject("data");
        assertEquals("Long road", pl.get("pl_name").getAsString());
        assertEquals(1, pl.getAsJsonArray("songs").size());
        assertEquals("tr000000004", pl.getAsJsonArray("songs").get(0).getAsJsonObject().get("yid").getAsString());

        call(a -> AppNetApi.toUserDeletePlaylist(uid, plId, a));
        // Deleting the play list leaves the user with no playlists.
        assertEquals(0, call(a -> AppNetApi.getUserPlaylistInfo(uid, a)).getAsJsonObject("data").getAsJsonArray("playlists").size());
    }
}
