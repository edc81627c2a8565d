/*
 * Implemented by callers of KloutClient.fetchInfluence; both methods are invoked on the worker
 * thread started for the request.
 */
package norvalor.tweedb.callbacks;

import norvalor.klout.model.Influence;

/**
 * Delivers one Influence, or the error raised while loading it.
 */
public interface InfluenceCallback {

	public void onInfluence(Influence influence);
	public void onInfluenceError(Throwable error);

}
