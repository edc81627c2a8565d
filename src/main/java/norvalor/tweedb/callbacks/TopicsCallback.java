/*
 * Used by KloutClient.fetchTopics; both methods are called from the fetch thread.
 */
package norvalor.tweedb.callbacks;

import norvalor.klout.model.Topic;

/**
 * Delivers all topics at once as an array, or the error.
 */
public interface TopicsCallback {

	public void onTopics(Topic[] topics);
	public void onTopicsError(Throwable error);

}
