/*
 * Receiver for a loaded friendship list, with a separate method for the failure.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.Friendship;

import java.util.List;

public interface FriendshipCallback {

	public void onFriendshipsError(Throwable error);
	public void onFriendships(List<Friendship> friendships);

}
