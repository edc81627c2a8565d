/*
 * Receiver for one user or an error, each passed with a boolean create flag.
 */
package norvalor.tweedb.callbacks;

import com.norvalor.io.twitter.model.User;

public interface UserResultCallback {

    public void onUser(User user, boolean create);
    public void onError(Throwable e, boolean create);
}
