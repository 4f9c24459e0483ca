/*
 * Part of the server stand-in (see StubServer): the music paths. The home feed and its module
 * pages, play lists, genres, recommendations and song search (data music_home, music_songs,
 * music_playlists); the video and play list pages under /web/youtube/ and the play list parse
 * (yt_playlist); the download link of a song (yd_substitution, yd_continue).
 */
package com.music.tunerradio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.music.tunerradio.server.StubServer.find;
import static com.music.tunerradio.server.StubServer.ok;
import static com.music.tunerradio.server.StubServer.page;

/**
 * Registers the music handlers on StubServer. The home sections from music_home, and the genre
 * sections built from play lists, go through section: it deep-copies the section and turns each
 * item into a module filled from a song (type 1, by youtube_id) or a play list (type 2). The
 * module pages find the home section by secname from modulekey and page its modules. songs copies
 * songs without their file field, which only download and webPage read. webPage writes an HTML
 * page whose ytInitialData script holds playlistVideoRenderer and playlistMetadataRenderer
 * entries, serialized without HTML escaping in the shape VIDEO and LIST_TITLE match, so
 * parsePlaylist can read such a page back into its ids and titles.
 */
final class MusicRoutes {
    /** The pages' play list data, as the web view's regex finds it: window["ytInitialData"] = {...}; */
    private static final Pattern VIDEO = Pattern.compile(
            "\"playlistVideoRenderer\":\\{\"videoId\":\"([\\w-]+)\",\"title\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern LIST_TITLE = Pattern.compile(
            "\"playlistMetadataRenderer\":\\{\"title\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Gson PAGE_JSON = new GsonBuilder().disableHtmlEscaping().create();

    private MusicRoutes() {
    }

    static void register(StubServer s) {
        s.route("/maininfo_newpage_configurable/", r -> feed(r.get("prefer"),
                sections(s, page(s.array("music_home"), r.num("page", 1), r.num("page_size", 10)))));
        // the module pages that home's sections name in open_mode_value, asked for by modulekey
        for (String level : new String[]{"second_level", "third_level", "fifth_level"}) {
            s.route("/" + level + "/", r -> {
                JsonObject section = find(s.array("music_home"), "secname", r.get("modulekey"));
                if (section == null) return ok(new JsonObject());
                JsonObject one = section(s, section);
                one.add("data", page(one.getAsJsonArray("data"), r.num("page", 1), r.num("page_size", 10)));
                return ok(one);
            });
        }
        s.route("/showplaylist/", r -> {
            JsonObject list = find(s.array("music_playlists"), "id", r.get("id"));
            JsonObject data = new JsonObject();
            if (list != null) {
                data.addProperty("playlist_desc", list.get("desc").getAsString());
                data.add("playlist_cover", list.get("cover"));
                data.add("songs_info", songs(s, list.getAsJsonArray("songs")));
            }
            return ok(data);
        });
        // genres: each play list as a section of its songs
        s.route("/maininfo_newpage_genres/", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : page(s.array("music_playlists"), r.num("page", 1), r.num("page_size", 20))) {
                JsonObject list = e.getAsJsonObject();
                JsonObject section = new JsonObject();
                section.addProperty("name", list.get("name").getAsString());
                section.addProperty("display_type", "1");
                section.addProperty("data_type", "1");
                section.addProperty("open_mode", "1");
                section.addProperty("open_mode_value", list.get("id").getAsString());
                JsonArray items = new JsonArray();
                for (JsonElement yid : list.getAsJsonArray("songs")) items.add(item(1, yid.getAsString()));
                section.add("items", items);
                out.add(section(s, section));
            }
            return feed(r.get("prefer"), out);
        });
        s.route("/recommand_show_detail/", r -> ok(page(songs(s, null), r.num("page", 1), r.num("page_size", 10))));
        s.route("/search_song_best/", r -> ok(page(songs(s, StubServer.search(s.array("music_songs"), r.get("keyword"),
                "song_name", "artist_name", "album_name")), r.num("page", 1), r.num("page_size", 10))));
        s.route("/yt_playlist/", r -> parsePlaylist(r.get("pl_content")));
        // f_type 2 asks for the video, any other the song's audio
        s.route("/yd_substitution/", r -> download(s, r.get("yid"), r.num("f_type", 1) == 2));
        s.route("/yd_continue/", r -> download(s, r.get("yid"), false));
        s.route("/web/youtube/watch", r -> webPage(s, r.get("v"), r.get("list")));
        s.route("/web/youtube/playlist", r -> webPage(s, "", r.get("list")));
    }

    private static JsonObject feed(String prefer, JsonArray sections) {
        JsonObject o = ok(sections);
        o.addProperty("region", prefer);
        return o;
    }

    private static JsonArray sections(StubServer s, JsonArray all) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) out.add(section(s, e.getAsJsonObject()));
        return out;
    }

    /** A home section with its items filled in from the catalogue as modules. */
    private static JsonObject section(StubServer s, JsonObject section) {
        JsonObject out = section.deepCopy();
        JsonArray modules = new JsonArray();
        for (JsonElement e : out.remove("items").getAsJsonArray()) modules.add(module(s, e.getAsJsonObject()));
        out.add("data", modules);
        return out;
    }

    private static JsonObject item(int type, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("new_conf_type", type);
        o.addProperty("new_conf_value", value);
        return o;
    }

    /** Type 1 is a song, 2 a play list (both looked up by new_conf_value), others a web page. */
    private static JsonObject module(StubServer s, JsonObject item) {
        JsonObject m = item.deepCopy();
        String value = m.get("new_conf_value").getAsString();
        int type = m.get("new_conf_type").getAsInt();
        JsonObject song = type == 1 ? find(s.array("music_songs"), "youtube_id", value) : null;
        JsonObject list = type == 2 ? find(s.array("music_playlists"), "id", value) : null;
        if (song != null) {
            m.addProperty("yid", value);
            m.addProperty("new_conf_name", song.get("song_name").getAsString());
            m.addProperty("new_conf_desc", song.get("album_name").getAsString());
            m.addProperty("new_conf_artist", song.get("artist_name").getAsString());
            m.add("img", song.get("cover"));
        } else if (list != null) {
            m.addProperty("new_conf_name", list.get("name").getAsString());
            m.addProperty("new_conf_desc", list.get("desc").getAsString());
            m.add("img", list.get("cover"));
        }
        return m;
    }

    /** The songs of the ids (all songs for null) as the app's SongList. */
    private static JsonArray songs(StubServer s, JsonArray ids) {
        JsonArray all = s.array("music_songs");
        JsonArray out = new JsonArray();
        for (JsonElement e : ids == null ? all : ids) {
            JsonObject song = e.isJsonObject() ? e.getAsJsonObject() : find(all, "youtube_id", e.getAsString());
            if (song == null) continue;
            JsonObject o = song.deepCopy();
            o.remove("file");
            out.add(o);
        }
        return out;
    }

    private static JsonObject download(StubServer s, String yid, boolean video) {
        JsonObject song = find(s.array("music_songs"), "youtube_id", yid);
        JsonObject data = new JsonObject();
        if (song != null) {
            data.addProperty("yid", yid);
            data.addProperty("title", song.get("song_name").getAsString());
            data.addProperty("url", video ? s.link(MovieRoutes.CLIP) : song.get("file").getAsString());
        }
        return ok(data);
    }

    /** The videos of a play list's data (the JSON alone or the whole page) as PlaylistDataBean. */
    private static JsonObject parsePlaylist(String content) {
        JsonArray songs = new JsonArray();
        for (Matcher m = VIDEO.matcher(content); m.find(); ) {
            JsonObject o = new JsonObject();
            o.addProperty("yid", m.group(1));
            o.addProperty("ytitle", unescape(m.group(2)));
            songs.add(o);
        }
        Matcher title = LIST_TITLE.matcher(content);
        JsonObject data = new JsonObject();
        data.addProperty("pl_name", title.find() ? unescape(title.group(1)) : "");
        data.add("song_list", songs);
        return ok(data);
    }

    private static String unescape(String jsonText) {
        return JsonParser.parseString("\"" + jsonText + "\"").getAsString();
    }

    /**
     * A video page (v, with the list it plays in) or a play list page (list): the title, links,
     * and the list's data in the script line that the web view's fetch parses.
     */
    private static String webPage(StubServer s, String v, String listId) {
        JsonObject song = find(s.array("music_songs"), "youtube_id", v);
        JsonObject list = find(s.array("music_playlists"), "id", listId);
        String title = song != null ? song.get("song_name").getAsString()
                : list != null && v.isEmpty() ? list.get("name").getAsString() : "- YouTube";
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head>\n<body>\n<p><a href=\"home.html\">Home</a></p>\n");
        if (song != null) {
            html.append("<h3>").append(escape(title)).append("</h3>\n<p>").append(escape(song.get("artist_name").getAsString()))
                    .append("</p>\n<audio controls src=\"").append(song.get("file").getAsString()).append("\"></audio>\n");
        }
        if (list != null) {
            String name = list.get("name").getAsString();
            html.append("<h3>").append(escape(name)).append("</h3>\n");
            JsonObject data = new JsonObject();
            JsonObject meta = new JsonObject();
            meta.addProperty("title", name);
            data.add("metadata", new JsonObject());
            data.getAsJsonObject("metadata").add("playlistMetadataRenderer", meta);
            JsonArray contents = new JsonArray();
            for (JsonElement e : songs(s, list.getAsJsonArray("songs"))) {
                JsonObject each = e.getAsJsonObject();
                String yid = each.get("youtube_id").getAsString();
                String songName = each.get("song_name").getAsString();
                html.append("<p><a href=\"watch?v=").append(yid).append("&amp;list=").append(listId).append("\">")
                        .append(escape(songName)).append("</a></p>\n");
                JsonObject video = new JsonObject();
                video.addProperty("videoId", yid);
                video.addProperty("title", songName);
                JsonObject renderer = new JsonObject();
                renderer.add("playlistVideoRenderer", video);
                contents.add(renderer);
            }
            data.add("contents", contents);
            html.append("<script>\nwindow[\"ytInitialData\"] = ").append(PAGE_JSON.toJson(data)).append(";\n</script>\n");
        }
        return html.append("</body>\n</html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
