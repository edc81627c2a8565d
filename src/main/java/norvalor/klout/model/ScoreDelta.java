/*
 * Holds the day, week and month score changes read from a JSON object.
 */
package norvalor.klout.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDelta {

    private double dayChange;
    private double weekChange;
    private double monthChange;

    public ScoreDelta(JSONObject jsonObject) {
        try {
            // Each change is read only when its key is present, so absent ones stay 0.0; a present
            // but non-numeric value throws and skips the changes after it.
            if (jsonObject.has("dayChange")) this.dayChange = jsonObject.getDouble("dayChange");
            if (jsonObject.has("weekChange")) this.weekChange = jsonObject.getDouble("weekChange");
            if (jsonObject.has("monthChange")) this.monthChange = jsonObject.getDouble("monthChange");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
