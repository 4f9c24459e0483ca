package com.music.tunerradio.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.music.tunerradio.ServerTest;
import com.music.tunerradio.mvc.common.AppNetApi;

import org.junit.Test;

import static com.music.tunerradio.net.UserTest.call;
import static org.junit.Assert.assertEquals;

/** Radio countries, stations, search and favourites through AppNetApi. */
public class RadioTest extends ServerTest {

    private static String id(JsonArray stations, int i) {
        return stations.get(i).getAsJsonObject().get("radio_id").getAsString();
    }

    @Test
    public void countriesStationsSearchAndFavourites() throws Exception {
        assertEquals(3, call(AppNetApi::getRadioCountrylist).getAsJsonArray("data").size());
        JsonObject home = call(a -> AppNetApi.getRadioHomeInfo("gb", a)).getAsJsonObject("data");
        assertEquals(2, home.getAsJsonArray("stations").size());
        JsonArray jazzPage2 = call(a -> AppNetApi.getRadioPlaylist(2, 2, "1", "Jazz", "", a)).getAsJsonArray("data");
        assertEquals(1, jazzPage2.size());
        assertEquals("r10", id(jazzPage2, 0));
        assertEquals(2, call(a -> AppNetApi.getSearchRadio("jazz", 1, 10, "us", a)).getAsJsonArray("data").size());

        String uid = UserTest.signUp("radio@tunerradio.test");
        call(a -> AppNetApi.user_fav_radio_oper(uid, "r07", a));
        assertEquals(1, call(a -> AppNetApi.is_fav_radio(uid, "r07", a)).getAsJsonObject("data").get("is_fav").getAsInt());
        assertEquals("r07", id(call(a -> AppNetApi.show_fav_radio_list(uid, a)).getAsJsonArray("data"), 0));
        call(a -> AppNetApi.user_unfav_radio_oper(uid, "r07", a));
        assertEquals(0, call(a -> AppNetApi.show_fav_radio_list(uid, a)).getAsJsonArray("data").size());
    }
}
