/*
 * Receiver for one loaded user, or for the error that stopped the load.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.User;

public interface UserCallback {

	public void onUserLoaded(User user);
	public void onUserError(Throwable error);

}
