/*
 * Fetches one score for kloutId on the thread KloutClient starts and delivers it on that thread.
 * onScore receives the result; an ApiErrorException is printed and then given to onScoreError.
 */
package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Score;
import norvalor.tweedb.callbacks.ScoreCallback;

class ScoreFetchTask implements Runnable {

    final KloutClient client;
    final String kloutId;
    final ScoreCallback callback;

    ScoreFetchTask(KloutClient client, String kloutId, ScoreCallback callback) {
        this.client = client;
        this.kloutId = kloutId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Any other exception type escapes run and ends the thread with no callback.
            Score score = client.api.getScore(kloutId);
            callback.onScore(score);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onScoreError(error);
        }
    }
}
