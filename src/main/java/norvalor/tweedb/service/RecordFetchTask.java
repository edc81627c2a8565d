package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Identity;
import norvalor.tweedb.callbacks.ItemCallback;

class RecordFetchTask implements Runnable {

    final KloutClient store;
    final long id;
    final ItemCallback callback;

    RecordFetchTask(KloutClient store, long id, ItemCallback callback) {
        this.store = store;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Identity identity = store.api.getIdentity(id);
            callback.onItem(identity);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onIdentityError(error);
        }
    }
}
