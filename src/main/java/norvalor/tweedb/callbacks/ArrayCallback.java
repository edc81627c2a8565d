package norvalor.tweedb.callbacks;

import norvalor.klout.model.Topic;

/**
 * Delivers all topics at once as an array, or the error.
 */
public interface ArrayCallback {

	public void onValues(Topic[] items);
	public void onTopicsError(Throwable error);

}
