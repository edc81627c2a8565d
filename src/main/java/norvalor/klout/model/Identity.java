/*
 * Holds the id and network strings read from an identity object; a missing key is only printed,
 * leaving that field and any later one null.
 */
package norvalor.klout.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Identity {

    private String id;
    private String network;

    public Identity(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("id");
            this.network = jsonObject.getString("network");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }
}
