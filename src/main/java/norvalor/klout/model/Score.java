/*
 * Parses a score object into its numeric score, bucket string and optional delta.
 */
package norvalor.klout.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Score {
    private double score;
    private String bucket;

    private ScoreDelta scoreDelta;

    public Score(JSONObject jsonObject) {
        try {
            this.score = jsonObject.getDouble("score");
            this.bucket = jsonObject.getString("bucket");
            // Without a scoreDelta key the delta stays null; a missing score or bucket is only
            // printed and leaves the fields after it unset.
            if (jsonObject.has("scoreDelta"))
                this.scoreDelta = new ScoreDelta(jsonObject.getJSONObject("scoreDelta"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getScore() {
        return score;
    }
}
