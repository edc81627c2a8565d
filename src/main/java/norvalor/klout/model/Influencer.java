/*
 * Reads one user entry: Klout id, nick, the bucket and value nested under score, and a required
 * scoreDeltas object.
 */
package norvalor.klout.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Influencer {
    private String kloutId;
    private String nick;
    private String bucket;
    private double score;
    private ScoreDelta scoreDeltas;

    public Influencer(JSONObject jsonObject) {
        try {
            // Fields are read in order, so a missing key stops parsing there: earlier fields keep
            // their values, later ones stay null or 0.0, and the error is only printed.
            this.kloutId = jsonObject.getString("kloutId");
            this.nick = jsonObject.getString("nick");
            JSONObject sc = jsonObject.getJSONObject("score");
            this.bucket = sc.getString("bucket");
            this.score = sc.getDouble("score");
            this.scoreDeltas = new ScoreDelta(jsonObject.getJSONObject("scoreDeltas"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getKloutId() {
        return kloutId;
    }

    public String getNick() {
        return nick;
    }
}
