// Stands in for Twitter's API server: the REST 1.1 endpoints that the app calls and the OAuth
// sign-in, answered from a JSON data file (twitter.json beside it, or the file that the setting
// tweedb.twitter.data names); and the users' avatars and banners, as small PNGs that it makes.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The token in a request's OAuth header tells which user calls; signatures are not checked. Each
 * token may make the data's "budget" of API requests, then gets error 88.
 */
public class TwitterStandIn {

    private static HttpServer server;
    private static String url;
    /** also read by FavstarStandIn */
    static JSONObject data;
    private static Map<Long, JSONObject> users;
    /** user id to the ids that user follows */
    private static Map<Long, Set<Long>> friends;
    private static Map<String, Integer> spent;
    /** request token to its callback, and to its verifier once authorized */
    private static Map<String, String> callbacks;
    private static Map<String, String> verifiers;

    public static synchronized String start() throws IOException {
        if (server == null) {
            reset();
            // without it, each answer waits out the client's delayed ACK (about 40 ms)
            System.setProperty("sun.net.httpserver.nodelay", "true");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", TwitterStandIn::handle);
            server.start();
        }
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("tweedb.twitter.url", url);
        return url;
    }

    /**
     * Reloads the data, undoing follows and unfollows, spent budgets and sign-ins.
     */
    public static synchronized void reset() throws IOException {
        String file = System.getProperty("tweedb.twitter.data");
        try (InputStream in = file == null ? TwitterStandIn.class.getResourceAsStream("twitter.json") : Files.newInputStream(Paths.get(file))) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            users = new LinkedHashMap<>();
            JSONArray array = data.getJSONArray("users");
            for (int i = 0; i < array.length(); i++) {
                users.put(array.getJSONObject(i).getLong("id"), array.getJSONObject(i));
            }
            friends = new HashMap<>();
            JSONObject follows = data.getJSONObject("friends");
            for (Long id : users.keySet()) {
                Set<Long> ids = new HashSet<>();
                JSONArray list = follows.optJSONArray(id.toString());
                for (int i = 0; list != null && i < list.length(); i++) {
                    ids.add(list.getLong(i));
                }
                friends.put(id, ids);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        spent = new HashMap<>();
        callbacks = new HashMap<>();
        verifiers = new HashMap<>();
    }

    /** An error answer in the API's form. */
    private static class Failure extends Exception {
        final int status;
        final int code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/") || path.startsWith("/banners/")) {
            picture(exchange, path);
            return;
        }
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Map<String, String> oauth = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header == null ? "" : header);
        while (m.find()) {
            oauth.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
        int status = 200;
        String body;
        try {
            body = path.startsWith("/oauth/") ? signIn(exchange, path, params, oauth) : api(path, params, oauth.get("oauth_token"));
        } catch (Failure f) {
            status = f.status;
            body = "{\"errors\":[{\"code\":" + f.code + ",\"message\":" + JSONObject.quote(f.getMessage()) + "}]}";
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            exchange.sendResponseHeaders(302, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /**
     * The avatar (profile_image_url in any size: _normal, _bigger, _mini or none) or the banner (any
     * size under profile_banner_url) of a user: a PNG filled with the user's
     * profile_background_color (Twitter's default C0DEED when the data gives none).
     */
    private static void picture(HttpExchange exchange, String path) throws IOException {
        for (JSONObject u : users.values()) {
            boolean banner = path.startsWith(u.optString("profile_banner_url") + "/");
            if (banner || path.replaceFirst("_(normal|bigger|mini)\\.", ".").equals(u.optString("profile_image_url").replace("_normal.", "."))) {
                // Every avatar here is 73 by 73 pixels and every banner 320 by 160, whatever the
                // size in the path. Twitter serves _normal at 48, _bigger at 73 and _mini at 24
                // pixels square, the unsuffixed avatar at its uploaded size, and each banner at
                // the size its path names.
                BufferedImage image = new BufferedImage(banner ? 320 : 73, banner ? 160 : 73, BufferedImage.TYPE_INT_RGB);
                int rgb = Integer.parseInt(u.optString("profile_background_color", "C0DEED"), 16);
                for (int i = 0; i < image.getWidth() * image.getHeight(); i++) {
                    image.setRGB(i % image.getWidth(), i / image.getWidth(), rgb);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    png.writeTo(out);
                }
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * request_token keeps the callback, authorize approves at once as the data's "sign_in" user and
     * redirects to the callback (answering null), access_token gives that user's token pair.
     */
    private static String signIn(HttpExchange exchange, String path, Map<String, String> params, Map<String, String> oauth) throws Failure, JSONException {
        if (path.equals("/oauth/request_token")) {
            String token = "request-" + (callbacks.size() + 1);
            callbacks.put(token, oauth.getOrDefault("oauth_callback", params.get("oauth_callback")));
            return "oauth_token=" + token + "&oauth_token_secret=" + token + "-secret&oauth_callback_confirmed=true";
        }
        if (path.equals("/oauth/authorize")) {
            String token = params.get("oauth_token");
            String callback = callbacks.get(token);
            if (callback == null) throw new Failure(401, 89, "Invalid or expired token.");
            verifiers.put(token, token + "-verifier");
            exchange.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + token + "-verifier");
            return null;
        }
        if (path.equals("/oauth/access_token")) {
            String token = oauth.get("oauth_token");
            String verifier = verifiers.remove(token);
            if (verifier == null || !verifier.equals(oauth.getOrDefault("oauth_verifier", params.get("oauth_verifier")))) {
                throw new Failure(401, 89, "Invalid or expired token.");
            }
            long id = data.getLong("sign_in");
            JSONArray tokens = data.getJSONArray("tokens");
            for (int i = 0; i < tokens.length(); i++) {
                JSONObject pair = tokens.getJSONObject(i);
                if (pair.getLong("user") == id) {
                    return "oauth_token=" + pair.getString("token") + "&oauth_token_secret=" + pair.getString("secret")
                            + "&user_id=" + id + "&screen_name=" + users.get(id).getString("screen_name");
                }
            }
        }
        throw new Failure(404, 34, "Sorry, that page does not exist.");
    }

    private static String api(String path, Map<String, String> params, String token) throws Failure, JSONException {
        Long caller = null;
        JSONArray tokens = data.getJSONArray("tokens");
        for (int i = 0; i < tokens.length(); i++) {
            if (tokens.getJSONObject(i).getString("token").equals(token)) caller = tokens.getJSONObject(i).getLong("user");
        }
        if (caller == null) throw new Failure(401, 89, "Invalid or expired token.");
        // One count per token covers every endpoint, and only reset() clears it. Twitter's API
        // instead keeps a separate limit for each endpoint, refills it every 15 minutes and
        // reports it in x-rate-limit headers.
        if (spent.merge(token, 1, Integer::sum) > data.getInt("budget")) throw new Failure(429, 88, "Rate limit exceeded.");

        switch (path) {
            case "/1.1/account/verify_credentials.json":
                return user(caller).toString();
            case "/1.1/users/show.json":
                return user(target(params, caller)).toString();
            // Any number of users is accepted here, while Twitter's API takes at most 100 in one
            // request.
            case "/1.1/users/lookup.json": {
                JSONArray found = new JSONArray();
                for (Long id : named(params)) {
                    if (!users.get(id).optBoolean("suspended")) found.put(user(id));
                }
                if (found.length() == 0) throw new Failure(404, 17, "No user matches for specified terms.");
                return found.toString();
            }
            // Connections here are only following, followed_by or none, and any number of users is
            // looked up. Twitter's API also reports states such as following_requested, blocking
            // and muting, and takes at most 100 users in one request.
            case "/1.1/friendships/lookup.json": {
                JSONArray found = new JSONArray();
                for (Long id : named(params)) {
                    JSONArray connections = new JSONArray();
                    if (friends.get(caller).contains(id)) connections.put("following");
                    if (friends.get(id).contains(caller)) connections.put("followed_by");
                    if (connections.length() == 0) connections.put("none");
                    JSONObject u = users.get(id);
                    found.put(new JSONObject().put("id", id).put("screen_name", u.get("screen_name")).put("name", u.get("name")).put("connections", connections));
                }
                return found.toString();
            }
            case "/1.1/friendships/create.json":
            case "/1.1/friendships/destroy.json": {
                long id = target(params, null);
                if (path.contains("create")) friends.get(caller).add(id);
                else friends.get(caller).remove(id);
                return user(id).toString();
            }
            case "/1.1/followers/ids.json":
            case "/1.1/friends/ids.json": {
                long id = target(params, caller);
                List<Long> ids = new ArrayList<>();
                for (Long other : users.keySet()) {
                    if (path.startsWith("/1.1/followers/") ? friends.get(other).contains(id) : friends.get(id).contains(other)) ids.add(other);
                }
                // a cursor is the offset of its page; -1 is the first
                int page = 5000;
                int from = (int) Math.max(0, Long.parseLong(params.getOrDefault("cursor", "-1")));
                int to = Math.min(ids.size(), from + page);
                // The answer carries only ids and next_cursor. Twitter's API also sends
                // previous_cursor and string forms of both cursors.
                return new JSONObject().put("ids", new JSONArray(ids.subList(Math.min(from, to), to)))
                        .put("next_cursor", to < ids.size() ? to : 0).toString();
            }
            case "/1.1/statuses/retweets_of_me.json": {
                long since = Long.parseLong(params.getOrDefault("since_id", "0"));
                long max = Long.parseLong(params.getOrDefault("max_id", Long.toString(Long.MAX_VALUE)));
                List<JSONObject> mine = new ArrayList<>();
                JSONArray tweets = data.getJSONArray("tweets");
                for (int i = 0; i < tweets.length(); i++) {
                    JSONObject t = tweets.getJSONObject(i);
                    long id = t.getLong("id");
                    if (t.getLong("user") == caller && t.getJSONArray("retweets").length() > 0 && id > since && id <= max) mine.add(tweet(t));
                }
                mine.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
                // count is not capped here, while Twitter's API returns at most 100 tweets.
                return new JSONArray(mine.subList(0, Math.min(mine.size(), Integer.parseInt(params.getOrDefault("count", "20"))))).toString();
            }
            default:
                // Every retweet in the data is returned and count is never read, unlike Twitter's
                // API, which returns at most 100.
                if (path.startsWith("/1.1/statuses/retweets/")) {
                    String id = path.substring("/1.1/statuses/retweets/".length()).replace(".json", "");
                    JSONArray tweets = data.getJSONArray("tweets");
                    for (int i = 0; i < tweets.length(); i++) {
                        JSONObject t = tweets.getJSONObject(i);
                        if (t.getString("id").equals(id)) {
                            JSONArray retweets = new JSONArray();
                            JSONArray list = t.getJSONArray("retweets");
                            for (int j = 0; j < list.length(); j++) {
                                JSONObject rt = list.getJSONObject(j);
                                retweets.put(new JSONObject().put("id", rt.getLong("id")).put("created_at", rt.getString("created_at"))
                                        .put("text", "RT @" + users.get(t.getLong("user")).getString("screen_name") + ": " + t.getString("text"))
                                        .put("retweet_count", list.length()).put("user", user(rt.getLong("user"))).put("retweeted_status", tweet(t)));
                            }
                            return retweets.toString();
                        }
                    }
                    throw new Failure(404, 144, "No status found with that ID.");
                }
                throw new Failure(404, 34, "Sorry, that page does not exist.");
        }
    }

    /**
     * The user that user_id or screen_name names, or fallback when neither is given; 34 when unknown, 63 when the data
     * marks the user suspended.
     */
    private static long target(Map<String, String> params, Long fallback) throws Failure {
        List<Long> ids = named(params);
        Long id = ids.isEmpty() ? (params.containsKey("user_id") || params.containsKey("screen_name") ? null : fallback) : ids.get(0);
        if (id == null) throw new Failure(404, 34, "Sorry, that page does not exist.");
        if (users.get(id).optBoolean("suspended")) throw new Failure(403, 63, "User has been suspended.");
        return id;
    }

    /**
     * The known users among the comma lists user_id and screen_name.
     */
    private static List<Long> named(Map<String, String> params) {
        List<Long> ids = new ArrayList<>();
        for (String s : params.getOrDefault("user_id", "").split(",")) {
            if (!s.isEmpty() && users.containsKey(Long.parseLong(s))) ids.add(Long.parseLong(s));
        }
        for (String s : params.getOrDefault("screen_name", "").split(",")) {
            for (JSONObject u : users.values()) {
                if (u.optString("screen_name").equalsIgnoreCase(s)) ids.add(u.optLong("id"));
            }
        }
        return ids;
    }

    /**
     * The user as the API gives it: counts of follows from the current data, image paths under
     * this server.
     */
    private static JSONObject user(long id) throws JSONException {
        JSONObject u = new JSONObject(users.get(id).toString());
        int followers = 0;
        for (Set<Long> ids : friends.values()) {
            if (ids.contains(id)) followers++;
        }
        u.put("followers_count", followers).put("friends_count", friends.get(id).size());
        for (String key : new String[] {"profile_image_url", "profile_banner_url"}) {
            if (u.optString(key).startsWith("/")) u.put(key, url + u.getString(key));
        }
        return u;
    }

    private static JSONObject tweet(JSONObject t) throws JSONException {
        JSONObject tweet = new JSONObject(t.toString());
        tweet.remove("retweets");
        return tweet.put("retweet_count", t.getJSONArray("retweets").length()).put("user", user(t.getLong("user")));
    }
}
