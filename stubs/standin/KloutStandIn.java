// Stands in for the Klout v2 API (api.klout.com/v2, gone): identity by Twitter id, score, influence
// and topics of the users in klout.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KloutStandIn {

    private static String base;

    public static synchronized String start() throws IOException {
        if (base == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            JSONObject data = StandIns.read("klout.json");
            // No key parameter is read or checked, unlike Klout's API, which required an
            // application key on each call.
            server.createContext("/v2/", exchange -> answer(exchange, data));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v2";
        }
        System.setProperty("tweedb.klout.url", base);
        return base;
    }

    // /v2/identity.json/tw/{twitterId} and /v2/user.json/{kloutId}/{score|influence|topics}
    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Object body = null;
        int status = 200;
        try {
            JSONObject user = path.length != 5 ? null
                    : path[2].equals("identity.json") && path[3].equals("tw") ? find(data, "twitterId", path[4])
                    : path[2].equals("user.json") ? find(data, "kloutId", path[3]) : null;
            if (user == null) {
                // unknown id: 404 below
            } else if (path[2].equals("identity.json")) {
                body = new JSONObject().put("id", user.getString("kloutId")).put("network", "ks");
            } else if (path[4].equals("score")) {
                body = score(user).put("scoreDelta", user.getJSONObject("scoreDelta"));
            } else if (path[4].equals("influence")) {
                JSONArray influencers = new JSONArray();
                JSONArray influencees = new JSONArray();
                JSONArray users = data.getJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject other = users.getJSONObject(i);
                    if (contains(user.getJSONArray("influencers"), other.getString("kloutId"))) influencers.put(entity(other));
                    if (contains(other.getJSONArray("influencers"), user.getString("kloutId"))) influencees.put(entity(other));
                }
                body = new JSONObject().put("myInfluencers", influencers).put("myInfluencees", influencees);
            } else if (path[4].equals("topics")) {
                JSONArray topics = new JSONArray();
                JSONArray slugs = user.getJSONArray("topics");
                for (int i = 0; i < slugs.length(); i++) topics.put(find(data.getJSONArray("topics"), "slug", slugs.getString(i)));
                body = topics;
            }
            if (body == null) {
                status = 404;
                body = new JSONObject().put("error", "Not Found: " + exchange.getRequestURI().getPath());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject find(JSONObject data, String key, String value) throws JSONException {
        return find(data.getJSONArray("users"), key, value);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) return array.getJSONObject(i);
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) return true;
        }
        return false;
    }

    // score and its bucket, the bucket being the score's ten: 64.31 is in "60-69"
    private static JSONObject score(JSONObject user) throws JSONException {
        int low = (int) (user.getDouble("score") / 10) * 10;
        return new JSONObject().put("score", user.getDouble("score")).put("bucket", low + "-" + (low + 9));
    }

    private static JSONObject entity(JSONObject user) throws JSONException {
        JSONObject payload = new JSONObject().put("kloutId", user.getString("kloutId")).put("nick", user.getString("nick"))
                .put("score", score(user)).put("scoreDeltas", user.getJSONObject("scoreDelta"));
        return new JSONObject().put("entity", new JSONObject().put("id", user.getString("kloutId")).put("payload", payload));
    }
}
