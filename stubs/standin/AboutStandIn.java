// Stands in for the about library's server (apps.example/mobile/about.json): the maker's apps of
// about.json, and their banners, PNGs painted in the colours that about.json gives them.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutStandIn {

    private static String base;

    public static synchronized String start() throws IOException {
        if (base == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            JSONObject data = StandIns.read("about.json");
            server.createContext("/mobile/", exchange -> answer(exchange, data));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile/";
        }
        System.setProperty("tweedb.about.url", base + "about.json");
        return base + "about.json";
    }

    // /mobile/about.json, its banner_url made absolute; /mobile/banners/{name}.png
    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/mobile/".length());
        byte[] bytes = null;
        String type = "application/json; charset=utf-8";
        try {
            JSONObject banners = data.getJSONObject("banners");
            if (path.equals("about.json")) {
                JSONArray apps = new JSONArray(data.getJSONArray("ad_apps").toString());
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    app.put("banner_url", base + app.getString("banner_url"));
                }
                bytes = new JSONObject().put("ad_apps", apps).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("banners/") && banners.has(path.substring("banners/".length()))) {
                BufferedImage image = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
                Color color = Color.decode(banners.getString(path.substring("banners/".length())));
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(color);
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                bytes = png.toByteArray();
                type = "image/png";
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
