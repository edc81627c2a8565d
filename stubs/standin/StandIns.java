// Starts the stand-ins of the outside servers that the app calls; each points its setting at itself.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StandIns {

    public static void startAll() throws IOException {
        TwitterStandIn.start();
        KloutStandIn.start();
        AboutStandIn.start();
        FavstarStandIn.start();
    }

    /**
     * A data file of the stand-ins, read from the class path beside them.
     */
    static JSONObject read(String name) throws IOException {
        try (InputStream in = StandIns.class.getResourceAsStream(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
