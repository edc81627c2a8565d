package norvalor.tweedb.callbacks;

import norvalor.klout.model.Identity;

/**
 * Delivers one Identity, or the error raised while loading it.
 */
public interface ItemCallback {

	public void onItem(Identity item);
	public void onIdentityError(Throwable error);

}
