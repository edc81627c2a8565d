// Stands in for favstar.fm's users/{name}/recent page: after an OAuth Echo check with the Twitter
// stand-in, that user's tweets of the Twitter stand-in's data with their retweet counts.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavstarStandIn {

    private static String base;

    public static synchronized String start() throws IOException {
        if (base == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/users/", FavstarStandIn::answer);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("tweedb.favstar.url", base);
        return base;
    }

    // /users/{screen_name}/recent: 401 unless the Twitter stand-in accepts the echoed credentials, 404 for unknown users
    private static void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body;
        int status = 200;
        try {
            body = path.length == 4 && path[3].equals("recent") ? page(path[2]) : null;
            if (!verified(exchange)) {
                status = 401;
                body = "<html><body>Not authorized</body></html>";
            } else if (body == null) {
                status = 404;
                body = "<html><body>No such user</body></html>";
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /**
     * OAuth Echo: the provider must be the Twitter stand-in's verify_credentials, which must accept
     * X-Verify-Credentials-Authorization as its Authorization.
     */
    private static boolean verified(HttpExchange exchange) throws IOException {
        String provider = exchange.getRequestHeaders().getFirst("X-Auth-Service-Provider");
        String echo = exchange.getRequestHeaders().getFirst("X-Verify-Credentials-Authorization");
        if (echo == null || !(System.getProperty("tweedb.twitter.url") + "/1.1/account/verify_credentials.json").equals(provider)) {
            return false;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(provider).openConnection();
        connection.setRequestProperty("Authorization", echo);
        try {
            return connection.getResponseCode() == 200;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The user's tweets, newest first, each with its retweet count and links to the retweeters'
     * pages; null for an unknown user.
     */
    private static String page(String screenName) throws JSONException {
        Map<Long, JSONObject> users = new HashMap<>();
        JSONObject user = null;
        JSONArray array = TwitterStandIn.data.getJSONArray("users");
        for (int i = 0; i < array.length(); i++) {
            users.put(array.getJSONObject(i).getLong("id"), array.getJSONObject(i));
            if (array.getJSONObject(i).getString("screen_name").equalsIgnoreCase(screenName)) user = array.getJSONObject(i);
        }
        if (user == null) return null;
        List<JSONObject> tweets = new ArrayList<>();
        JSONArray all = TwitterStandIn.data.getJSONArray("tweets");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("user") == user.getLong("id")) tweets.add(all.getJSONObject(i));
        }
        tweets.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        StringBuilder html = new StringBuilder("<html><head><title>@").append(user.getString("screen_name"))
                .append("</title></head><body><div class=\"fs-iphone fs-root fs-feed\"><h1>")
                .append(escape(user.getString("name"))).append(" (@").append(user.getString("screen_name")).append(")</h1>");
        for (JSONObject tweet : tweets) {
            JSONArray retweets = tweet.getJSONArray("retweets");
            html.append("<div class=\"fs-tweet\"><p>").append(escape(tweet.getString("text"))).append("</p><p>")
                    .append(retweets.length()).append(" retweets");
            for (int i = 0; i < retweets.length(); i++) {
                String name = users.get(retweets.getJSONObject(i).getLong("user")).getString("screen_name");
                html.append(" <a href=\"").append(base).append("/users/").append(name).append("/recent\">@").append(name).append("</a>");
            }
            html.append("</p></div>");
        }
        return html.append("</div></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
