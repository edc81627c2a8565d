package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Score;
import norvalor.tweedb.callbacks.CursorCallback;

class ItemFetchTask implements Runnable {

    final KloutClient store;
    final String productId;
    final CursorCallback callback;

    ItemFetchTask(KloutClient store, String productId, CursorCallback callback) {
        this.store = store;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Score score = store.api.getScore(productId);
            callback.onValue(score);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onScoreError(error);
        }
    }
}
