/*
 * Checks under Robolectric that rows in the UsersDao from DaoProvider are keyed by the Twitter id:
 * two insertOrReplaceInTx calls with id 42 leave one row, which holds the second name.
 */
package norvalor.tweedb.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoProviderTest {

    /**
     * Every call gives the same key, 42, and only the name varies, so the second insert can only
     * replace the first row.
     */
    private static Users user(String name) {
        return new Users(42L, "jo", name, "bio", "http://jo", "here", "a.png", "b.png", 1, 2, 3, 4, 5);
    }

    @Test
    public void usersAreKeptOncePerTwitterId() {
        UsersDao dao = new DaoProvider(RuntimeEnvironment.getApplication()).getUsersDao();
        dao.insertOrReplaceInTx(Arrays.asList(user("Jo")));
        dao.insertOrReplaceInTx(Arrays.asList(user("Jo Renamed")));

        assertEquals(1, dao.count());
        assertEquals("Jo Renamed", dao.load(42L).getName());
    }
}
