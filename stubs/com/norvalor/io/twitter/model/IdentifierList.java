// Stands in for the maker's Twitter client library: one page of followers/ids or friends/ids.
package com.norvalor.io.twitter.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentifierList {

    private final long[] ids;
    private final long nextCursor;

    public IdentifierList(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("ids");
        ids = new long[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getLong(i);
        }
        nextCursor = jsonObject.getLong("next_cursor");
    }

    public long[] getIDs() {
        return ids;
    }

    /**
     * 0 on the last page.
     */
    public long getNextCursor() {
        return nextCursor;
    }
}
