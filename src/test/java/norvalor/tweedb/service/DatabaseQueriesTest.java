/*
 * Checks DatabaseQueries' reads and deletes on a real DaoProvider database. Two accounts, "mine"
 * and "other", are stored, and the session is set to mine, so every query must return only mine's
 * rows while other's rows sit beside them as distractors. @Config swaps in a plain Application, so
 * the app's own application class is not created. sync() writes the rows of one sync run in a
 * single direction.
 */
package norvalor.tweedb.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import norvalor.tweedb.SessionState;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Friendship;
import norvalor.tweetdb.KloutUser;
import norvalor.tweetdb.Retweet;
import norvalor.tweetdb.Settings;
import norvalor.tweetdb.TweeGroup;
import norvalor.tweetdb.TweeUser;
import norvalor.tweetdb.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseQueriesTest {

    /**
     * Field initialisers run before the constructor, so it can insert both accounts, which gives
     * them ids. JUnit builds a new instance for each test.
     */
    private final DaoProvider dao = new DaoProvider(RuntimeEnvironment.getApplication());
    private final ToolBox box = new ToolBox(null);
    /**
     * The second argument is the Twitter user id; the queries scope rows by the account's database
     * id, which insert assigns.
     */
    private final Account mine = new Account(null, 10L, "t", "s");
    private final Account other = new Account(null, 20L, "t", "s");

    public DatabaseQueriesTest() {
        dao.getAccountDao().insert(mine);
        dao.getAccountDao().insert(other);
        SessionState session = new SessionState();
        session.setAccount(mine);
        // The Klout client and in-app config are null; the queries under test pass without them.
        box.init(session, dao, null, null);
    }

    private TweeGroup sync(Account account, boolean follower, long... userIds) {
        // Counts are n, 0 and n: every user is recorded as added. The group is inserted first so
        // that group.getId() exists for the TweeUser rows.
        TweeGroup group = new TweeGroup(null, new Date(), userIds.length, 0, userIds.length);
        dao.getTweeGroupDao().insert(group);
        for (long id : userIds) {
            // Each user gets both an added TweeUser in the group and a Friendship row for the same
            // direction and account.
            dao.getTweeUserDao().insert(new TweeUser(null, id, true, follower, account.getId(), group.getId()));
            dao.getFriendshipDao().insert(new Friendship(null, id, follower, account.getId()));
        }
        return group;
    }

    @Test
    public void syncGroupIsReadBackForItsDirectionAndAccount() {
        // Three groups exist: mine followers (1, 2), mine friends (3) and other's followers (4).
        // Only the first matches mine and followers, so 2 users and 1 group are expected.
        TweeGroup followers = sync(mine, true, 1, 2);
        sync(mine, false, 3);
        sync(other, true, 4);

        List<TweeUser> users = DatabaseQueries.loadTweeUsers(box, true);
        assertEquals(2, users.size());
        // Both users belong to the same group; index 1 checks that getGroup resolves to the group
        // that was inserted.
        assertEquals(followers, users.get(1).getGroup());
        assertEquals(Arrays.asList(followers), DatabaseQueries.loadTweeGroups(box, true));
    }

    @Test
    public void settingsAreReadPerAccount() {
        dao.getSettingsDao().insert(new Settings(null, "k", "mine", mine.getId()));
        dao.getSettingsDao().insert(new Settings(null, "k", "other", other.getId()));

        List<Settings> settings = DatabaseQueries.loadSettings(box);
        assertEquals(1, settings.size());
        assertEquals("mine", settings.get(0).getValue());
    }

    @Test
    public void usersAreFoundThroughTheirKloutRows() {
        for (long id = 1; id <= 3; id++) {
            // Users 1 to 3 are stored, but only 2 and 3 get KloutUser rows.
            dao.getUsersDao().insert(new Users(id, "u" + id, null, null, null, null, null, null, 0, 0, 0, 0, 0));
        }
        dao.getKloutUserDao().insert(new KloutUser(null, 2L, "92", null, null));
        dao.getKloutUserDao().insert(new KloutUser(null, 3L, "93", null, null));

        // Twitter ids are passed as strings. Asking for "2" must return u2 alone, not user 3,
        // which also has a Klout row.
        List<Users> users = DatabaseQueries.loadUsersByTwitterIds(box, Arrays.asList("2"));
        assertEquals(1, users.size());
        assertEquals("u2", users.get(0).getScreenName());
    }

    @Test
    public void retweetsArePagedNewestFirst() {
        for (long id = 1; id <= 3; id++) {
            dao.getRetweetDao().insert(new Retweet(id, null, null, null, "t" + id, null, null, mine.getId()));
        }
        // Other's tweet 9 has the highest id but must appear on neither page.
        dao.getRetweetDao().insert(new Retweet(9L, null, null, null, "t9", null, null, other.getId()));

        // With pages of 2 at offsets 0 and 2, mine's three retweets come back as [3, 2] and then
        // [1]: the reverse of both insertion order and tweet id.
        List<Retweet> first = DatabaseQueries.loadRetweets(box, 2, 0);
        List<Retweet> second = DatabaseQueries.loadRetweets(box, 2, 2);
        assertEquals(Arrays.asList(3L, 2L, 1L), Arrays.asList(first.get(0).getTweetId(),
                first.get(1).getTweetId(), second.get(0).getTweetId()));
        assertEquals(1, second.size());
    }

    @Test
    public void accountDeletesLeaveTheOtherAccountsRows() {
        sync(mine, true, 1);
        // Both accounts hold user 1, so the deletes must tell rows apart by account, not by user.
        TweeGroup kept = sync(other, true, 1);
        Retweet keptRetweet = new Retweet(2L, null, null, null, "t", null, null, other.getId());
        dao.getRetweetDao().insert(keptRetweet);
        dao.getRetweetDao().insert(new Retweet(1L, null, null, null, "t", null, null, mine.getId()));

        DatabaseQueries.deleteFriendships(box, mine);
        DatabaseQueries.deleteRetweets(box, mine);
        DatabaseQueries.deleteTweeUsersAndGroups(box, mine);
        DatabaseQueries.deleteAccount(box, mine);

        assertEquals(Arrays.asList(other), dao.getAccountDao().loadAll());
        assertEquals(Arrays.asList(kept), dao.getTweeGroupDao().loadAll());
        assertEquals(Arrays.asList(keptRetweet), dao.getRetweetDao().loadAll());
        // The product of two counts is 1 only when each table has exactly one row. The next two
        // lines check that those rows belong to other.
        assertEquals(1, dao.getTweeUserDao().count() * dao.getFriendshipDao().count());
        assertEquals(other.getId().longValue(), dao.getTweeUserDao().loadAll().get(0).getAccountId());
        assertEquals(other.getId().longValue(), dao.getFriendshipDao().loadAll().get(0).getAccountId());
    }
}
