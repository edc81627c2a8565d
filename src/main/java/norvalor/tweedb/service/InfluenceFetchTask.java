/*
 * Runs one influence lookup by key on its own thread and reports back on that thread. The result
 * goes to onInfluence; an ApiErrorException is printed, then passed to onInfluenceError.
 */
package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Influence;
import norvalor.tweedb.callbacks.InfluenceCallback;

class InfluenceFetchTask implements Runnable {

    final KloutClient client;
    final InfluenceCallback callback;
    final String key;

    InfluenceFetchTask(KloutClient client, String key, InfluenceCallback callback) {
        this.client = client;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Only ApiErrorException is caught, so any other exception ends the thread without
            // calling the callback.
            Influence influence = client.api.getInfluence(key);
            callback.onInfluence(influence);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onInfluenceError(error);
        }
    }

}
