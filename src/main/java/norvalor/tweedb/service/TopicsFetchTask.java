/*
 * Fetches the topics array for one key on its own worker thread. The array goes to onTopics; an
 * ApiErrorException is printed and passed to onTopicsError, all on that thread.
 */
package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Topic;
import norvalor.tweedb.callbacks.TopicsCallback;

class TopicsFetchTask implements Runnable {

    final KloutClient client;
    final TopicsCallback callback;
    final String key;

    TopicsFetchTask(KloutClient client, String key, TopicsCallback callback) {
        this.client = client;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Only ApiErrorException is handled; other exceptions end the thread silently for the
            // callback.
            Topic[] topics = client.api.getTopics(key);
            callback.onTopics(topics);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onTopicsError(error);
        }
    }
}
