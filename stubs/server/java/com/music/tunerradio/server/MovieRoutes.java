/*
 * Part of the server stand-in (see StubServer): the movie and TV paths. Feeds, lists and their
 * "more" pages, details, links to the video file, shares, search, filter, artists, trailers,
 * seasons and episodes (data movie_movies, movie_artists, movie_trailers, movie_lists,
 * movie_feature, tv_series, tv_feature).
 */
package com.music.tunerradio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.music.tunerradio.server.StubServer.find;
import static com.music.tunerradio.server.StubServer.ok;
import static com.music.tunerradio.server.StubServer.page;

/**
 * Registers the movie and TV handlers on StubServer, and each handler builds its answer from the
 * server's JSON data arrays when the request comes in. card and cards look catalogue items up by
 * id and turn them into cards: they copy a fixed set of keys, add the cover link and, for a
 * series, an "S<n> E<m>" count taken from its last season; an id that is not found is dropped.
 * list and more page these cards by the request's page and page_size, and more starts them at
 * filter_no. feature builds a feed from sections that either name ids, shown as banners, or name a
 * list, shown up to the section's "show" count with moreflag "1" when more remain. Seasons and
 * episodes are deep-copied before fields are added, and every play link points at the one clip
 * file; sorted orders by the string value of rate or pubdate, highest first.
 */
final class MovieRoutes {
    static final String CLIP = "/files/movie_clip.mp4";
    private static final String COVER = "/files/cover.png";

    private MovieRoutes() {
    }

    static void register(StubServer s) {
        s.route("/m_feature_new/", r -> ok(feature(s, "movie_feature", r)));
        s.route("/t_feature/", r -> ok(feature(s, "tv_feature", r)));
        s.route("/mmainpage_recommend/", r -> list(s, "movie", sorted(s.array("movie_movies"), "rate"), r, 0));
        s.route("/ttmainpage_recommend/", r -> list(s, "tv", sorted(s.array("tv_series"), "rate"), r, 0));
        s.route("/myf_ttmainpage/", r -> list(s, "tv", sorted(s.array("tv_series"), "pubdate"), r, 0));
        // a row's "more": page_size items from filter_no (the items the row holds) on
        s.route("/show_mlist_more/", r -> more(s, r, "mlist_id", r.num("filter_no", 0)));
        s.route("/show_ttlist_more/", r -> more(s, r, "tvlist_id", r.num("filter_no", 0)));
        s.route("/show_star_list_more/", r -> more(s, r, "slist_id", r.num("filter_no", 0)));
        s.route("/show_mlist/", r -> more(s, r, "mlist_id", 0));
        s.route("/show_ttlist/", r -> more(s, r, "ttlist_id", 0));
        s.route("/show_star_list/", r -> more(s, r, "slist_id", 0));
        s.route("/mdetail/", r -> ok(movieDetail(s, r.get("m_id"))));
        s.route("/msrc_link/", r -> {
            JsonObject movie = find(s.array("movie_movies"), "id", r.get("info"));
            return ok(links(s, movie != null ? movie : find(s.array("movie_trailers"), "id", r.get("info"))));
        });
        s.route("/mflx_rsrc_link/", r -> ok(links(s, video(s, r.get("v_id"), r.num("v_type", 1)))));
        s.route("/tt_own_link/", r -> ok(links(s, episode(s, r.get("tt_id")))));
        s.route("/mlink_share/", r -> ok(share(find(s.array("movie_movies"), "id", r.get("mid")), r.get("mlink"), r.get("m_quality"))));
        s.route("/tt_link_share/", r -> ok(share(episode(s, r.get("tt_id")), r.get("tt_link"), r.get("tt_quality"))));
        s.route("/msearch_page/", r -> {
            JsonArray all = new JsonArray();
            all.addAll(s.array("movie_movies"));
            all.addAll(s.array("tv_series"));
            JsonArray hot = new JsonArray();
            for (JsonElement e : page(sorted(all, "rate"), 1, 6)) hot.add(e.getAsJsonObject().get("title"));
            JsonObject data = new JsonObject();
            data.add("hot_words", hot);
            return ok(data);
        });
        s.route("/search_mtt_123/", r -> search(s, r.get("keyword"), 0, r));
        s.route("/mflx_ss3/", r -> search(s, r.get("content"), r.num("type", 0), r));
        s.route("/mmainpage_filter/", r -> {
            boolean tv = "2".equals(r.get("type"));
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array(tv ? "tv_series" : "movie_movies")) {
                JsonObject o = e.getAsJsonObject();
                if (matches(r.get("genre"), o.get("genre").getAsString()) && matches(r.get("pubdate"), o.get("pubdate").getAsString())) {
                    found.add(o);
                }
            }
            String order = r.get("orderby");
            return list(s, tv ? "tv" : "movie", order.isEmpty() ? found : sorted(found, order.equals("rate") ? "rate" : "pubdate"), r, 0);
        });
        s.route("/tt_detail/", r -> ok(season(s, r.get("season_id"))));
        s.route("/ssn_detail/", r -> ok(season(s, r.get("ssn_id"))));
        s.route("/mflx_eps2/", r -> {
            JsonObject season = season(s, r.get("season_id"));
            int number = r.num("season_eps", 0);
            if (number > 0 && season.has("eps")) season.add("eps", page(season.getAsJsonArray("eps"), number, 1));
            return ok(season);
        });
        s.route("/myf_ttdetail/", r -> ok(seriesDetail(s, r.get("tvid"))));
        s.route("/tt_detail_v1/", r -> ok(seriesDetail(s, r.get("tt_id"))));
        s.route("/video_subtitle/", r -> {
            JsonObject movie = "1".equals(r.get("v_type")) ? find(s.array("movie_movies"), "id", r.get("v_id")) : null;
            JsonArray subs = new JsonArray();
            for (JsonElement lang : movie == null ? new JsonArray() : movie.getAsJsonArray("subs")) {
                JsonObject sub = new JsonObject();
                sub.add("lang", lang);
                sub.addProperty("url", s.url() + "/movie_subtitle?v_id=" + r.get("v_id") + "&lang=" + lang.getAsString());
                subs.add(sub);
            }
            return ok(subs);
        });
        s.route("/movie_subtitle", r -> {
            JsonObject movie = find(s.array("movie_movies"), "id", r.get("v_id"));
            return movie == null ? "" : "1\n00:00:00,000 --> 00:00:01,000\n" + movie.get("title").getAsString() + "\n";
        });
        s.route("/show_cast_mlist/", r -> ok(artist(s, r.get("castid"), false)));
        s.route("/show_actor_mtvinfo/", r -> ok(artist(s, r.get("castid"), true)));
    }

    /** A catalogue item of a kind (movie, tv, star, trailer, list) as the app's card (Movies20Bean). */
    private static JsonObject card(StubServer s, String kind, String id) {
        JsonObject o = find(s.array(kind.equals("movie") ? "movie_movies" : kind.equals("tv") ? "tv_series"
                : kind.equals("star") ? "movie_artists" : kind.equals("trailer") ? "movie_trailers" : "movie_lists"), "id", id);
        if (o == null) return null;
        JsonObject c = new JsonObject();
        for (String key : new String[]{"id", "title", "rate", "m_type", "star_name", "new_flag"}) {
            if (o.has(key)) c.add(key, o.get(key));
        }
        if (kind.equals("list")) c.add("title", o.get("name"));
        if (kind.equals("star")) c.add("title", o.get("star_name"));
        if (kind.equals("tv")) {
            JsonArray seasons = o.getAsJsonArray("seasons");
            c.addProperty("ss_eps", "S" + seasons.size() + " E" + seasons.get(seasons.size() - 1).getAsJsonObject().getAsJsonArray("eps").size());
        }
        c.addProperty("cover", s.link(COVER));
        return c;
    }

    private static JsonArray cards(StubServer s, String kind, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject c = card(s, kind, e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
            if (c != null) out.add(c);
        }
        return out;
    }

    private static String field(String kind) {
        return kind.equals("tv") ? "tvshow_info" : kind.equals("star") ? "stars_info" : "movies_info";
    }

    /** One page of items after the first skip, as FeatureListMovieBean: {data:{<kind>_info, total}}. */
    private static JsonObject list(StubServer s, String kind, JsonArray items, StubServer.Request r, int skip) {
        JsonArray all = cards(s, kind, items);
        JsonObject data = new JsonObject();
        data.add(field(kind), page(all, r.num("page", 1), r.num("page_size", 10), skip));
        data.addProperty("total", all.size());
        return ok(data);
    }

    private static JsonObject more(StubServer s, StubServer.Request r, String idField, int offset) {
        JsonObject list = find(s.array("movie_lists"), "id", r.get(idField));
        if (list == null) return ok(new JsonObject());
        JsonObject answer = list(s, list.get("kind").getAsString(), list.getAsJsonArray("ids"), r, offset);
        answer.getAsJsonObject("data").add("name", list.get("name"));
        return answer;
    }

    /** A feed (FeatureMovieBean): its sections, each filled from its list, paged by page and page_size. */
    private static JsonArray feature(StubServer s, String file, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(s.array(file), r.num("page", 1), r.num("page_size", 30))) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            JsonArray data = new JsonArray();
            if (section.has("ids")) {
                for (JsonElement id : section.remove("ids").getAsJsonArray()) data.add(banner(s, id.getAsString()));
            } else {
                JsonObject list = find(s.array("movie_lists"), "id", section.remove("list").getAsString());
                String kind = list.get("kind").getAsString();
                JsonArray all = cards(s, kind, list.getAsJsonArray("ids"));
                JsonArray shown = page(all, 1, section.remove("show").getAsInt());
                section.add("name", list.get("name"));
                section.add("playlist_key", list.get("id"));
                section.addProperty("moreflag", all.size() > shown.size() ? "1" : "0");
                if (kind.equals("star")) {
                    data = shown;
                } else {
                    JsonObject row = new JsonObject();
                    row.add(kind.equals("tv") ? "tvshow_info" : "movies_20", shown);
                    data.add(row);
                }
            }
            section.add("data", data);
            out.add(section);
        }
        return out;
    }

    /** A banner page of a movie (type 5) or a series (type 7). */
    private static JsonObject banner(StubServer s, String id) {
        JsonObject movie = find(s.array("movie_movies"), "id", id);
        JsonObject o = movie != null ? movie : find(s.array("tv_series"), "id", id);
        JsonObject b = new JsonObject();
        b.addProperty("new_conf_type", movie != null ? 5 : 7);
        b.addProperty("new_conf_value", id);
        b.add("new_conf_name", o.get("title"));
        b.add("new_conf_desc", o.get("genre"));
        b.add("new_conf_rate", o.get("rate"));
        b.add("new_conf_duration", o.get("duration"));
        b.add("new_conf_pub", o.get("pubdate"));
        b.addProperty("new_img", s.link(COVER));
        return b;
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equalsIgnoreCase("all") || value.toLowerCase().startsWith(filter.toLowerCase());
    }

    /** Highest first. */
    private static JsonArray sorted(JsonArray items, String key) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get(key).getAsString()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Movies and series whose title or genre hold the keyword (type 1 movies, 2 series, else both), as mtt_list. */
    private static JsonObject search(StubServer s, String keyword, int type, StubServer.Request r) {
        JsonArray found = new JsonArray();
        if (type != 2) found.addAll(cards(s, "movie", StubServer.search(s.array("movie_movies"), keyword, "title", "genre")));
        if (type != 1) found.addAll(cards(s, "tv", StubServer.search(s.array("tv_series"), keyword, "title", "genre")));
        JsonObject data = new JsonObject();
        data.add("mtt_list", page(found, r.num("page", 1), r.num("page_size", 10)));
        return ok(data);
    }

    /** A movie's detail; for a trailer's id, its movie's detail under the trailer's id and title. */
    private static JsonObject movieDetail(StubServer s, String id) {
        JsonObject movie = find(s.array("movie_movies"), "id", id);
        JsonObject trailer = find(s.array("movie_trailers"), "id", id);
        if (movie == null && trailer != null) {
            JsonObject d = movieDetail(s, trailer.get("movie").getAsString());
            d.add("id", trailer.get("id"));
            d.add("title", trailer.get("title"));
            return d;
        }
        if (movie == null) return new JsonObject();
        JsonObject d = card(s, "movie", id);
        for (String key : new String[]{"genre", "pubdate", "duration", "desc"}) d.add(key, movie.get(key));
        d.add("casts", cards(s, "star", movie.getAsJsonArray("stars")));
        JsonArray trailers = new JsonArray();
        for (JsonElement e : s.array("movie_trailers")) {
            if (e.getAsJsonObject().get("movie").getAsString().equals(id)) trailers.add(card(s, "trailer", e.getAsJsonObject().get("id").getAsString()));
        }
        d.add("trailers", trailers);
        return d;
    }

    private static JsonObject seriesDetail(StubServer s, String id) {
        JsonObject series = find(s.array("tv_series"), "id", id);
        if (series == null) return new JsonObject();
        JsonObject d = card(s, "tv", id);
        for (String key : new String[]{"genre", "pubdate", "duration", "seasons"}) d.add(key, series.get(key));
        d.add("casts", cards(s, "star", series.getAsJsonArray("stars")));
        return d;
    }

    /** A season with its series' card and its episodes; empty for an unknown id. */
    private static JsonObject season(StubServer s, String ssnId) {
        for (JsonElement e : s.array("tv_series")) {
            JsonObject season = find(e.getAsJsonObject().getAsJsonArray("seasons"), "ssn_id", ssnId);
            if (season != null) {
                JsonObject d = season.deepCopy();
                d.add("series", card(s, "tv", e.getAsJsonObject().get("id").getAsString()));
                return d;
            }
        }
        return new JsonObject();
    }

    /** The episode with its title, or null. */
    private static JsonObject episode(StubServer s, String epId) {
        for (JsonElement series : s.array("tv_series")) {
            for (JsonElement season : series.getAsJsonObject().getAsJsonArray("seasons")) {
                JsonObject ep = find(season.getAsJsonObject().getAsJsonArray("eps"), "ep_id", epId);
                if (ep != null) {
                    JsonObject o = ep.deepCopy();
                    o.addProperty("id", epId);
                    return o;
                }
            }
        }
        return null;
    }

    /** v_type 1 a movie, else an episode. */
    private static JsonObject video(StubServer s, String id, int type) {
        return type == 1 ? find(s.array("movie_movies"), "id", id) : episode(s, id);
    }

    /** The play and download links of a movie or episode (none for null). */
    private static JsonObject links(StubServer s, JsonObject video) {
        JsonObject d = new JsonObject();
        JsonArray links = new JsonArray();
        if (video != null) {
            d.add("id", video.get("id"));
            JsonObject l = new JsonObject();
            l.addProperty("quality", "360p");
            l.addProperty("url", s.link(CLIP));
            links.add(l);
        }
        d.add("links", links);
        return d;
    }

    private static JsonObject share(JsonObject video, String link, String quality) {
        JsonObject d = new JsonObject();
        if (video != null) {
            d.add("id", video.get("id"));
            d.addProperty("quality", quality);
            d.addProperty("share_text", video.get("title").getAsString() + " " + link);
        }
        return d;
    }

    /** An artist with the movies (and with series, for tv) they play in. */
    private static JsonObject artist(StubServer s, String castId, boolean tv) {
        JsonObject star = card(s, "star", castId);
        if (star == null) return new JsonObject();
        star.add("movies_info", cards(s, "movie", playing(s.array("movie_movies"), castId)));
        if (tv) star.add("tvshow_info", cards(s, "tv", playing(s.array("tv_series"), castId)));
        return star;
    }

    private static JsonArray playing(JsonArray all, String castId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            for (JsonElement star : e.getAsJsonObject().getAsJsonArray("stars")) {
                if (star.getAsString().equals(castId)) out.add(e);
            }
        }
        return out;
    }
}
