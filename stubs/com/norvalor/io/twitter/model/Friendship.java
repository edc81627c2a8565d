// Stands in for the maker's Twitter client library: one entry of friendships/lookup.
package com.norvalor.io.twitter.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class Friendship {

    /**
     * The values of the API's "connections" array.
     */
    public enum ConnectionType {
        FOLLOWING, FOLLOWING_REQUESTED, FOLLOWED_BY, NONE, BLOCKING, MUTING
    }

    private final ConnectionType[] connections;

    public Friendship(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("connections");
        connections = new ConnectionType[array.length()];
        for (int i = 0; i < connections.length; i++) {
            connections[i] = ConnectionType.valueOf(array.getString(i).toUpperCase(Locale.US));
        }
    }

    public ConnectionType[] getConnections() {
        return connections;
    }
}
