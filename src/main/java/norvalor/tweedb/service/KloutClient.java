/*
 * Starts one new thread per request, each running a fetch task that calls the shared KloutApi and
 * reports to the caller's callback on that worker thread. Nothing limits concurrent requests, and
 * results arrive in whatever order the calls finish.
 */
package norvalor.tweedb.service;

import norvalor.klout.KloutApi;
import norvalor.tweedb.callbacks.IdentityCallback;
import norvalor.tweedb.callbacks.InfluenceCallback;
import norvalor.tweedb.callbacks.ScoreCallback;
import norvalor.tweedb.callbacks.TopicsCallback;

public class KloutClient {

    /**
     * Package-private so the fetch tasks in this package can call it directly.
     */
    KloutApi api;

    public KloutClient() {
        api = new KloutApi("YOUR_API_KEY");
    }

    public void fetchScore(String kloutId, ScoreCallback callback) {
        new Thread(new ScoreFetchTask(this, kloutId, callback)).start();
    }

    public void fetchIdentity(long userId, IdentityCallback callback) {
        new Thread(new IdentityFetchTask(this, userId, callback)).start();
    }

    public void fetchTopics(String kloutId, TopicsCallback callback) {
        new Thread(new TopicsFetchTask(this, kloutId, callback)).start();
    }

    public void fetchInfluence(String kloutId, InfluenceCallback callback) {
        new Thread(new InfluenceFetchTask(this, kloutId, callback)).start();
    }

}
