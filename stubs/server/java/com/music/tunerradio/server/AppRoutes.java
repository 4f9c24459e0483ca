/*
 * Part of the server stand-in (see StubServer): the app's strategies and switches, the language
 * text, the invite, share and feedback paths, and the paths of DataSource and RequestSources.
 * The business switch (maininfo_content) answers the normal mode, the review mode when the
 * setting tunerradio.business is "off", or the normal mode without movies (the search tab in their
 * place) when it is "movies_off"; the modes are kept in data/app_switches.json.
 */
package com.music.tunerradio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.music.tunerradio.server.StubServer.ok;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(StubServer s) {
        Map<String, Integer> visits = new ConcurrentHashMap<>();
        Map<String, Integer> paid = new ConcurrentHashMap<>();
        Map<String, Integer> sources = new ConcurrentHashMap<>();
        Map<String, JsonObject> records = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger();
        JsonArray notices = new JsonArray();

        s.route("/ad_strategy/", r -> {
            JsonElement strategy = s.data("app_ad_strategy").getAsJsonObject().get(r.get("app_id"));
            return ok(strategy == null ? new JsonObject() : strategy);
        });
        s.route("/content_strategy/", r -> ok(s.data("app_content")));
        s.route("/maininfo_content/", r -> {
            JsonObject modes = s.data("app_switches").getAsJsonObject();
            String mode = System.getProperty("tunerradio.business", "on");
            return ok(modes.get(modes.has(mode) ? mode : "on"));
        });
        s.route("/multi_lang_text/", r -> new String(Files.readAllBytes(
                new File(s.dataDir, "app_lang.txt").toPath()), StandardCharsets.UTF_8));
        s.route("/take_part_info/", r -> ok(s.data("app_invite")));
        // The invite link: a friend's visit (para1 = the inviter's code) counts for the inviter.
        s.route("/verify_sharelink/", r -> {
            if (!r.get("para1").isEmpty()) visits.merge(r.get("para1"), 1, Integer::sum);
            return ok(record("visits", visits.values().stream().mapToInt(Integer::intValue).sum()));
        });
        s.route("/commit_user_feedback_new/", r -> ok(record("fb_id",
                store(records, ids, "feedback:", r, "fb_type", "yid", "content", "msource", "cclang"))));
        // How often each source was reported.
        s.route("/tbsource/", r -> ok(record("count", sources.merge(r.get("source"), 1, Integer::sum))));
        // A shared link gets a short link on this server that gives the share back.
        s.route("/link_share/", r -> {
            if (!r.get("id").isEmpty()) return ok(records.getOrDefault("share:" + r.get("id"), new JsonObject()));
            int id = store(records, ids, "share:", r, "yid", "link", "type");
            return ok(record("share_url", s.url() + "/link_share/?id=" + id));
        });

        // DataSource
        s.route("/discovery/", r -> {
            JsonObject o = new JsonObject();
            JsonArray words = new JsonArray();
            for (JsonElement w : s.array("app_discovery")) words.add(record("key_word", w.getAsString()));
            o.addProperty("status", 200);
            o.add("trending_search", words);
            return o;
        });
        // The notices are pushed when first asked for; each call gives those after last_notice_time, newest first.
        s.route("/notice_list/", r -> {
            JsonArray out = new JsonArray();
            synchronized (notices) {
                if (notices.size() == 0) {
                    String now = String.valueOf(System.currentTimeMillis() / 1000);
                    for (JsonElement e : s.array("app_notices")) {
                        JsonObject n = e.getAsJsonObject().deepCopy();
                        n.addProperty("push_time", now);
                        notices.add(n);
                    }
                }
                long last = r.num("last_notice_time", 0L);
                for (JsonElement n : notices) {
                    if (n.getAsJsonObject().get("push_time").getAsLong() > last) out.add(n);
                }
            }
            return ok(out);
        });
        s.route("/check_status/", r -> ok(s.array("app_check_status")));
        s.route("/self_guide/", r -> ok(s.array("app_self_guide")));
        s.route("/probability/", r -> ok(s.array("app_probability")));
        // Friends who came through the invite link of invite_code: all of them, and those not yet paid out.
        s.route("/check_invited_coins/", r -> {
            String code = r.get("invite_code");
            int all = visits.getOrDefault(code, 0);
            JsonObject o = record("history_active_count", all);
            o.addProperty("coins_nows_active_count", all - paid.getOrDefault(code, 0));
            paid.put(code, all);
            return ok(o);
        });

        // RequestSources: the push registration id with the play list to sync (a PushAllBean).
        s.route("/save_ragid_playlist/", r -> {
            if (r.get("reg_id").isEmpty()) return UserRoutes.fail(400, "no reg_id");
            JsonObject sync = JsonParser.parseString(r.get("sync_json")).getAsJsonObject();
            records.put("reg_id:" + r.get("reg_id"), sync);
            JsonElement songs = sync.get("playlist");
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("msg", "saved " + (songs == null ? 0 : songs.getAsJsonArray().size()) + " songs");
            return o;
        });
    }

    static JsonObject record(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StubServer.GSON.toJsonTree(value));
        return o;
    }

    /** Keeps the request's fields named by keys under kind + a new id, and gives the id. */
    private static int store(Map<String, JsonObject> records, AtomicInteger ids, String kind, StubServer.Request r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, r.get(k));
        int id = ids.incrementAndGet();
        records.put(kind + id, o);
        return id;
    }
}
