/*
 * Runs one identity lookup on the thread KloutClient starts for it, and reports through
 * IdentityCallback on that same thread. Success calls onIdentity; an ApiErrorException is printed
 * and passed to onIdentityError.
 */
package norvalor.tweedb.service;

import norvalor.klout.error.ApiErrorException;
import norvalor.klout.model.Identity;
import norvalor.tweedb.callbacks.IdentityCallback;

class IdentityFetchTask implements Runnable {

    final KloutClient client;
    final long id;
    final IdentityCallback callback;

    IdentityFetchTask(KloutClient client, long id, IdentityCallback callback) {
        this.client = client;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Exceptions other than ApiErrorException are not caught here and end the thread
            // without any callback.
            Identity identity = client.api.getIdentity(id);
            callback.onIdentity(identity);
        } catch (ApiErrorException error) {
            error.printStackTrace();
            callback.onIdentityError(error);
        }
    }
}
