/*
 * Implemented by callers of KloutClient.fetchIdentity; both methods run on the fetch thread, not
 * the UI thread.
 */
package norvalor.tweedb.callbacks;

import norvalor.klout.model.Identity;

/**
 * Delivers one Identity, or the error raised while loading it.
 */
public interface IdentityCallback {

	public void onIdentity(Identity identity);
	public void onIdentityError(Throwable error);

}
