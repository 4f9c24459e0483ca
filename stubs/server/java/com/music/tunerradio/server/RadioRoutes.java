/*
 * Part of the server stand-in (see StubServer): radio countries and stations
 * (data/radio_countries.json, data/radio_stations.json) and the users' favourite stations.
 * sel_country picks the stations of one country (all of them when empty); type 1 means genres
 * and type 2 topics; radio_list is a comma-separated list of station ids.
 */
package com.music.tunerradio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.music.tunerradio.server.StubServer.ok;
import static com.music.tunerradio.server.StubServer.page;

final class RadioRoutes {
    private RadioRoutes() {
    }

    static void register(StubServer s) {
        s.route("/radio_country/", r -> ok(s.array("radio_countries")));
        s.route("/radio_icon_mainpage/", r -> {
            JsonObject country = StubServer.find(s.array("radio_countries"), "code", r.get("sel_country"));
            JsonObject o = AppRoutes.record("country", country == null ? new JsonObject() : country);
            JsonArray stations = stations(s, r);
            o.add("genres", values(stations, "genre"));
            o.add("stations", stations);
            return ok(o);
        });
        s.route("/radio_genres_topic/", r -> ok(values(stations(s, r), r.num("type", 1) == 2 ? "topic" : "genre")));
        // The stations of one genre or topic (radio_id), or all of the country when radio_id is empty.
        s.route("/radio_playlist/", r -> {
            String key = r.num("type", 1) == 2 ? "topic" : "genre";
            JsonArray out = new JsonArray();
            for (JsonElement e : stations(s, r)) {
                if (r.get("radio_id").isEmpty() || e.getAsJsonObject().get(key).getAsString().equals(r.get("radio_id"))) out.add(e);
            }
            return ok(page(out, r.num("page", 1), r.num("page_size", 10)));
        });
        s.route("/search_radio/", r -> ok(page(StubServer.search(stations(s, r), r.get("keyword"), "name", "genre", "topic"),
                r.num("page", 1), r.num("page_size", 10))));
        UserRoutes.user(s, "/sync_fav_radio/", (u, r) -> {
            JsonArray favs = new JsonArray();
            for (String id : r.get("radio_list").split(",")) {
                if (station(s, id.trim()) != null && !favs.contains(new JsonPrimitive(id.trim()))) favs.add(id.trim());
            }
            u.add("fav_radio", favs);
            return ok(favourites(s, u));
        });
        UserRoutes.user(s, "/user_fav_radio_oper/", (u, r) -> {
            if (station(s, r.get("radioid")) == null) return UserRoutes.fail(404, "no such station");
            if (!isFav(u, r)) u.getAsJsonArray("fav_radio").add(r.get("radioid"));
            return isFavAnswer(u, r);
        });
        UserRoutes.user(s, "/user_unfav_radio_oper/", (u, r) -> {
            u.getAsJsonArray("fav_radio").remove(new JsonPrimitive(r.get("radioid")));
            return isFavAnswer(u, r);
        });
        UserRoutes.user(s, "/is_fav_radio/", RadioRoutes::isFavAnswer);
        UserRoutes.user(s, "/show_fav_radio_list/", (u, r) -> ok(favourites(s, u)));
    }

    /** The stations of the request's sel_country. */
    private static JsonArray stations(StubServer s, StubServer.Request r) {
        String country = r.get("sel_country");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("radio_stations")) {
            if (country.isEmpty() || e.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(country)) out.add(e);
        }
        return out;
    }

    private static JsonObject station(StubServer s, String id) {
        return StubServer.find(s.array("radio_stations"), "radio_id", id);
    }

    /** The distinct values of key among the stations, in their order. */
    private static JsonArray values(JsonArray stations, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stations) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (!out.contains(v)) out.add(v);
        }
        return out;
    }

    private static JsonArray favourites(StubServer s, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("fav_radio")) out.add(station(s, id.getAsString()));
        return out;
    }

    private static boolean isFav(JsonObject user, StubServer.Request r) {
        return user.getAsJsonArray("fav_radio").contains(new JsonPrimitive(r.get("radioid")));
    }

    private static Object isFavAnswer(JsonObject user, StubServer.Request r) {
        JsonObject o = AppRoutes.record("radioid", r.get("radioid"));
        o.addProperty("is_fav", isFav(user, r) ? 1 : 0);
        return ok(o);
    }
}
