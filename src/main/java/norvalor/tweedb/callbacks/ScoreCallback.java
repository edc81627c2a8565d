/*
 * Used by KloutClient.fetchScore; the result or error arrives on the thread that fetched it.
 */
package norvalor.tweedb.callbacks;

import norvalor.klout.model.Score;

/**
 * Delivers one Score, or the error raised while loading it.
 */
public interface ScoreCallback {
	public void onScore(Score score);
	public void onScoreError(Throwable error);
}
