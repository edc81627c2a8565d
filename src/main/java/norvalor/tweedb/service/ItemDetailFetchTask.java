package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Influence;
import norvalor.tweedb.callbacks.ValueCallback;

class ItemDetailFetchTask implements Runnable {

    final KloutClient store;
    final ValueCallback callback;
    final String key;

    ItemDetailFetchTask(KloutClient store, String key, ValueCallback callback) {
        this.store = store;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Influence influence = store.api.getInfluence(key);
            callback.onValue(influence);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onInfluenceError(error);
        }
    }

}
