/*
 * Wraps four read-only REST lookups (identity, score, influence, topics) behind typed methods that
 * do not call each other. Each method builds a parameter list holding only the API key and formats
 * its endpoint path onto a base URL read from the tweedb.klout.url system property, falling back
 * to a built-in default. It then sends a GET through the single KloutHttpClient held by the
 * instance. A Response carrying an error becomes an ApiErrorException; otherwise a non-blank body
 * is parsed into model objects, and a blank body or malformed JSON yields null.
 */
package norvalor.klout;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Identity;
import norvalor.klout.model.Influence;
import norvalor.klout.model.Influencer;
import norvalor.klout.model.Response;
import norvalor.klout.model.Score;
import norvalor.klout.model.Topic;
import norvalor.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the v2 REST endpoints. Every call sends the API key as the "key" parameter in a GET
 * through one shared KloutHttpClient.
 */
public class KloutApi {

    /**
     * Sent as the "key" query parameter on every request; set once in the constructor.
     */
    private String apiKey;

    private KloutHttpClient client;

    public KloutApi(final String apiKey) {
        this.apiKey = apiKey;
        this.client = new KloutHttpClient();
    }

    @SneakyThrows
    public Identity getIdentity(long userId) throws ApiErrorException {
        Logger.log("KloutAPI2", "identifyUser");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", apiKey));

        // The user id is written in decimal as the last path segment, so 42 gives
        // identity.json/tw/42 under the configured base.
        String url = String.format("%s/identity.json/tw/%s", System.getProperty("tweedb.klout.url", "https://api.klout.com/v2"), Long.toString(userId));

        Response response = client.send(HttpMethod.GET, url, params);

        // An error wins over any body: the exception is thrown before the body is examined.
        if (response.getError() != null) {
            throw new ApiErrorException(response.getError());
        }

        // A null, empty or blank body skips parsing and falls through to return null.
        if (response.hasBody()) {
            try {
                Logger.log("KloutAPI2", "Init parsing search:");
                final JSONObject json = new JSONObject(response.getBody());

                return new Identity(json);
            } catch (JSONException e) {
                Logger.log("KloutAPI2", e);
            }
        }

        return null;
    }

    @SneakyThrows
    public Score getScore(String kloutId) throws ApiErrorException {
        Logger.log("KloutAPI2", "kloutScore");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", apiKey));

        // kloutId is inserted into the path as given, so it must already be a valid path segment.
        String url = String.format("%s/user.json/%s/score", System.getProperty("tweedb.klout.url", "https://api.klout.com/v2"), kloutId);

        Response response = client.send(HttpMethod.GET, url, params);

        if (response.getError() != null) {
            throw new ApiErrorException(response.getError());
        }

        if (response.hasBody()) {
            try {
                Logger.log("KloutAPI2", "Init parsing search:");
                final JSONObject json = new JSONObject(response.getBody());

                // Score handles its own missing keys, so this catch is reached only when the body
                // is not a JSON object.
                return new Score(json);
            } catch (JSONException e) {
                Logger.log("KloutAPI2", e);
            }
        }

        return null;
    }

    @SneakyThrows
    public Influence getInfluence(String kloutId) throws ApiErrorException {
        Logger.log("KloutAPI2", "userInfluence");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", apiKey));

        String url = String.format("%s/user.json/%s/influence", System.getProperty("tweedb.klout.url", "https://api.klout.com/v2"), kloutId);

        Response response = client.send(HttpMethod.GET, url, params);

        if (response.getError() != null) {
            throw new ApiErrorException(response.getError());
        }

        if (response.hasBody()) {
            try {
                Logger.log("KloutAPI2", "Init parsing search:");
                final JSONObject json = new JSONObject(response.getBody());

                Influencer[] influencers;
                Influencer[] influencees;

                // A missing key and an explicit JSON null both leave the array null rather than
                // empty, so callers must null-check both lists.
                if (json.has("myInfluencees") && !json.isNull("myInfluencees")) {

                    JSONArray jInfluencees = json.getJSONArray("myInfluencees");
                    influencees = new Influencer[jInfluencees.length()];
                    for (int i=0;i<jInfluencees.length();i++) {
                        // Each entry wraps the user in entity.payload, so three entries give an
                        // Influencer[3] in list order. An entry lacking either level throws
                        // JSONException, which abandons the whole parse and returns null.
                        JSONObject influencee = jInfluencees.getJSONObject(i).getJSONObject("entity").getJSONObject("payload");
                        influencees[i] = new Influencer(influencee);
                    }
                } else {
                    influencees = null;
                }

                if (json.has("myInfluencers") && !json.isNull("myInfluencers")) {
                    JSONArray jInfluencers = json.getJSONArray("myInfluencers");
                    influencers = new Influencer[jInfluencers.length()];
                    for (int i=0;i<jInfluencers.length();i++) {
                        JSONObject influencer = jInfluencers.getJSONObject(i).getJSONObject("entity").getJSONObject("payload");
                        influencers[i] = new Influencer(influencer);
                    }
                } else {
                    influencers = null;
                }

                // Influence takes influencees first and influencers second.
                return new Influence(influencees, influencers);
            } catch (JSONException e) {
                Logger.log("KloutAPI2", e);
            }
        }

        return null;
    }

    @SneakyThrows
    public Topic[] getTopics(String kloutId) throws ApiErrorException {
        Logger.log("KloutAPI2", "topics");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", apiKey));

        String url = String.format("%s/user.json/%s/topics", System.getProperty("tweedb.klout.url", "https://api.klout.com/v2"), kloutId);

        Response response = client.send(HttpMethod.GET, url, params);

        if (response.getError() != null) {
            throw new ApiErrorException(response.getError());
        }

        if (response.hasBody()) {
            try {
                Logger.log("KloutAPI2", "Init parsing search:");
                // The topics body is parsed as a top-level JSON array: [] gives an empty Topic[],
                // while an object body throws and ends in null.
                final JSONArray array = new JSONArray(response.getBody());

                Topic[] topics = new Topic[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject t = array.getJSONObject(i);
                    topics[i] = new Topic(t);
                }

                return topics;
            } catch (JSONException e) {
                Logger.log("KloutAPI2", e);
            }
        }

        return null;
    }
}
