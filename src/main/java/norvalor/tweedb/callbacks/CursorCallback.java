package norvalor.tweedb.callbacks;

import norvalor.klout.model.Score;

/**
 * Same onValue name as ValueCallback but takes Score; implementing both gives overloads.
 */
public interface CursorCallback {
	public void onValue(Score item);
	public void onScoreError(Throwable error);
}
