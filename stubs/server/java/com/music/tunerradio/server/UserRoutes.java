/*
 * Part of the server stand-in (see StubServer): user accounts and what they keep, in memory.
 * login_signup: thridparty_g 1 signs in with the third-party id tp_tpid (made on first use),
 * else type 1 signs up and any other type logs in with email and passwd. Each user has own play
 * lists, collections (play list ids), favourite songs, downloads, play history, the play list data
 * it synced and its favourite radio stations. An unknown uid gets status 404 and empty data.
 */
package com.music.tunerradio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.music.tunerradio.server.StubServer.ok;

final class UserRoutes {
    /** The users by uid; data/user_accounts.json gives the first ones. */
    static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(100);
    private static final String[] SYNCED = {"fav_song_pl", "own_create_pl", "fav_playlist", "favyplaylist",
            "favychannel", "fav_song_pl_info", "own_create_pl_info", "fav_playlist_info"};

    private UserRoutes() {
    }

    /** One path that works on the user named by the request's uid. */
    interface UserRoute {
        Object answer(JsonObject user, StubServer.Request r);
    }

    static void register(StubServer s) {
        for (JsonElement e : s.array("user_accounts")) {
            USERS.putIfAbsent(e.getAsJsonObject().get("uid").getAsString(), newUser(e.getAsJsonObject()));
        }
        s.route("/login_signup/", r -> {
            if (r.num("thridparty_g", 0) == 1 && !r.get("tp_tpid").isEmpty()) {
                JsonObject user = StubServer.find(all(), "tp_tpid", r.get("tp_tpid"));
                if (user == null) {
                    user = add("tp_tpid", r.get("tp_tpid"), "email", r.get("email"), "name", r.get("tp_name"), "face", r.get("tp_face"));
                }
                return ok(info(user));
            }
            if (r.get("email").isEmpty() || r.get("passwd").isEmpty()) return fail(400, "email and passwd needed");
            JsonObject user = StubServer.find(all(), "email", r.get("email"));
            if (r.num("type", 0) == 1) {
                return user != null ? fail(409, "email taken") : ok(info(add("email", r.get("email"), "passwd", r.get("passwd"))));
            }
            if (user == null) return fail(404, "no such user");
            return user.has("passwd") && user.get("passwd").getAsString().equals(r.get("passwd"))
                    ? ok(info(user)) : fail(401, "wrong passwd");
        });
        s.route("/forget_passwd/", r -> StubServer.find(all(), "email", r.get("email")) == null
                ? fail(404, "no such user") : ok(AppRoutes.record("email", r.get("email"))));
        user(s, "/pull_user_info/", (u, r) -> ok(info(u)));
        user(s, "/sync_mydl_info/", (u, r) -> keep(u, "mydl", r.get("dl_list")));
        user(s, "/pull_mydl_info/", (u, r) -> ok(u.get("mydl")));
        user(s, "/sync_recently_played/", (u, r) -> keep(u, "recently_played", r.get("recently_played_info")));
        user(s, "/pull_recently_played/", (u, r) -> ok(u.get("recently_played")));
        user(s, "/sync_playlist_data_2_cloud/", (u, r) -> {
            JsonObject cloud = new JsonObject();
            for (String k : SYNCED) cloud.addProperty(k, r.get(k));
            u.add("cloud", cloud);
            return ok(cloud);
        });
        user(s, "/user_account_playlist/", (u, r) -> {
            JsonObject o = u.getAsJsonObject("cloud").deepCopy();
            for (String k : new String[]{"playlists", "collections", "fav_songs"}) o.add(k, u.get(k));
            return ok(o);
        });
        user(s, "/user_create_playlist/", (u, r) -> {
            if (r.get("pl_name").trim().isEmpty()) return fail(400, "pl_name needed");
            JsonObject pl = AppRoutes.record("pl_id", "pl" + IDS.incrementAndGet());
            pl.addProperty("pl_name", r.get("pl_name"));
            pl.add("songs", new JsonArray());
            u.getAsJsonArray("playlists").add(pl);
            return ok(pl);
        });
        // Both toUserDelCollections and toUserDeletePlaylist post here: pl_id leaves the
        // collections, or the own play lists.
        user(s, "/user_del_collections/", (u, r) -> {
            boolean deleted = u.getAsJsonArray("collections").remove(new JsonPrimitive(r.get("pl_id")))
                    || u.getAsJsonArray("playlists").remove(playlist(u, r.get("pl_id")));
            JsonObject o = AppRoutes.record("pl_id", r.get("pl_id"));
            o.addProperty("deleted", deleted);
            return ok(o);
        });
        user(s, "/user_update_playlist/", (u, r) -> {
            JsonObject pl = playlist(u, r.get("pl_id"));
            if (pl == null) return fail(404, "no such play list");
            pl.addProperty("pl_name", r.get("pl_name"));
            return ok(pl);
        });
        user(s, "/user_add_collections/", (u, r) -> {
            JsonArray c = u.getAsJsonArray("collections");
            if (!r.get("pl_id").isEmpty() && !c.contains(new JsonPrimitive(r.get("pl_id")))) c.add(r.get("pl_id"));
            return ok(c);
        });
        user(s, "/user_song_fav_operation/", (u, r) -> {
            JsonArray favs = u.getAsJsonArray("fav_songs");
            favs.remove(new JsonPrimitive(r.get("yid")));
            if (r.num("fav_flag", 0) == 1) favs.add(r.get("yid"));
            return ok(favs);
        });
        user(s, "/user_add_song_to_collections/", (u, r) -> {
            JsonObject pl = playlist(u, r.get("pl_id"));
            if (pl == null || r.get("yid").isEmpty()) return fail(404, "no such play list or song");
            JsonObject song = AppRoutes.record("song_id", "s" + IDS.incrementAndGet());
            song.addProperty("yid", r.get("yid"));
            pl.getAsJsonArray("songs").add(song);
            return ok(song);
        });
        user(s, "/user_del_playlist_song/", (u, r) -> {
            JsonObject pl = playlist(u, r.get("pl_id"));
            if (pl == null) return fail(404, "no such play list");
            JsonArray songs = pl.getAsJsonArray("songs");
            songs.remove(StubServer.find(songs, "song_id", r.get("song_id")));
            return ok(pl);
        });
        // Which of the TV series favttids (ids split by commas) have new episodes.
        s.route("/is_my_tt_update/", r -> {
            JsonArray updated = new JsonArray();
            for (String id : r.get("favttids").split(",")) {
                JsonObject tv = StubServer.find(s.array("tv_series"), "id", id.trim());
                if (tv != null && tv.has("new_flag") && "1".equals(tv.get("new_flag").getAsString())) updated.add(id.trim());
            }
            return ok(AppRoutes.record("update_ids", updated));
        });
    }

    /** Answers path for the request's user; an unknown uid gets status 404. */
    static void user(StubServer s, String path, UserRoute route) {
        s.route(path, r -> {
            JsonObject user = USERS.get(r.get("uid"));
            if (user == null) return fail(404, "no such user");
            synchronized (user) {
                return route.answer(user, r);
            }
        });
    }

    /** {"status":code,"msg":msg,"data":{}}: a refused request. */
    static JsonObject fail(int code, String msg) {
        JsonObject o = ok(new JsonObject());
        o.addProperty("status", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray all() {
        JsonArray a = new JsonArray();
        USERS.values().forEach(a::add);
        return a;
    }

    /** A new user with the given fields (key, value, key, value...). */
    private static JsonObject add(String... fields) {
        JsonObject o = AppRoutes.record("uid", "u" + IDS.incrementAndGet());
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        JsonObject user = newUser(o);
        USERS.put(o.get("uid").getAsString(), user);
        return user;
    }

    private static JsonObject newUser(JsonObject account) {
        JsonObject u = account.deepCopy();
        for (String k : new String[]{"playlists", "collections", "fav_songs", "mydl", "recently_played", "fav_radio"}) {
            u.add(k, new JsonArray());
        }
        u.add("cloud", new JsonObject());
        return u;
    }

    private static JsonObject info(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"uid", "email", "name", "face"}) if (user.has(k)) o.add(k, user.get(k));
        return o;
    }

    private static JsonObject playlist(JsonObject user, String plId) {
        return StubServer.find(user.getAsJsonArray("playlists"), "pl_id", plId);
    }

    private static Object keep(JsonObject user, String key, String json) {
        JsonElement list = JsonParser.parseString(json.isEmpty() ? "[]" : json);
        if (!list.isJsonArray()) return fail(400, key + " must be a list");
        user.add(key, list);
        return ok(AppRoutes.record("count", list.getAsJsonArray().size()));
    }
}
