package norvalor.tweedb.callbacks;

import norvalor.klout.model.Influence;

/**
 * Delivers one Influence, or the error raised while loading it.
 */
public interface ValueCallback {

	public void onValue(Influence item);
	public void onInfluenceError(Throwable error);

}
