// Stands in for the maker's Twitter client library: the HTTP client that its requests go through.
package com.norvalor.io.twitter;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.TwitterError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TwitterHttpClient {

    /**
     * The requests under way, which abortAllConnections ends.
     */
    private final Set<HttpURLConnection> connections = Collections.synchronizedSet(new HashSet<HttpURLConnection>());

    /**
     * Returns the body of a 2xx answer. Any other answer, or a failed connection, throws; the error
     * is the first entry of the answer's "errors" array, or null when it has none.
     */
    String execute(HttpURLConnection connection) throws TwitterErrorRequestException {
        connections.add(connection);
        try {
            int status = connection.getResponseCode();
            InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status / 100 != 2) {
                TwitterError error = null;
                try {
                    error = new TwitterError(new JSONObject(body).getJSONArray("errors").getJSONObject(0));
                } catch (JSONException e) {
                    // not the API's error form: no error entry
                }
                throw new TwitterErrorRequestException(error, "HTTP " + status, null);
            }
            return body;
        } catch (IOException e) {
            throw new TwitterErrorRequestException(null, e.getMessage(), e);
        } finally {
            connections.remove(connection);
        }
    }

    public void abortAllConnections() {
        for (HttpURLConnection connection : new ArrayList<HttpURLConnection>(connections)) {
            connection.disconnect();
        }
    }
}
