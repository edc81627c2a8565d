/*
 * Receives the verify_credentials result for AuthorizationActivity: either the signed-in user or
 * the failure.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.User;

/**
 * onError(Throwable) matches UserListCallback's, so one implementing class shares it.
 */
public interface VerifyCredentialsCallback {

	public void onUser(User user);
	public void onError(Throwable error);

}
