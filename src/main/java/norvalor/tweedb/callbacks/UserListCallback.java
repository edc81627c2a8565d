/*
 * Receiver for a list of users, with a separate method for the error.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.User;

import java.util.List;

public interface UserListCallback {

    public void onUsers(List<User> users);

    public void onError(Throwable e);

}
