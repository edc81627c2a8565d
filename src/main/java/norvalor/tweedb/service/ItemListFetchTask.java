package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Topic;
import norvalor.tweedb.callbacks.ArrayCallback;

class ItemListFetchTask implements Runnable {

    final KloutClient store;
    final ArrayCallback callback;
    final String key;

    ItemListFetchTask(KloutClient store, String key, ArrayCallback callback) {
        this.store = store;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Topic[] people = store.api.getTopics(key);
            callback.onValues(people);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onTopicsError(error);
        }
    }
}
