/*
 * Runs the app's friendship sync end to end against the Twitter server's data. @Before stores
 * Alba's account and opens MainActivity, which starts the first check, then waits until the
 * session stops running. state() renders a direction's Friendship ids and each TweeGroup's
 * TweeUser changes as one string, so the assertions compare whole snapshots. The other tests drive
 * AccountCheckTask and BatchFollowTask directly and wait on their AsyncTask status; batch()
 * returns only what reaches onFailed.
 */
package norvalor.tweedb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;

import norvalor.tweedb.AppHost;
import norvalor.tweedb.TweedbApplication;
import norvalor.tweedb.callbacks.BatchFollowCallback;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.tasks.AccountCheckTask;
import norvalor.tweedb.tasks.BatchFollowTask;
import norvalor.tweedb.tasks.ProgressListener;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Friendship;
import norvalor.tweetdb.FriendshipDao;
import norvalor.tweetdb.TweeGroup;
import norvalor.tweetdb.TweeUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class FriendshipSyncTest {

    private ToolBox box;
    private DaoProvider dao;
    private Account alba;

    /** Opening the account's main screen runs the first sync. */
    @Before
    public void firstSync() throws Exception {
        AppHost.start();
        alba = AppHost.addAccount("10-alba", "alba-secret");
        AppHost.openMain(alba);
        box = TweedbApplication.getToolBox(null);
        dao = box.getDaoProvider();
        // The flag is read from the SessionState that AppHost.start placed in this same ToolBox,
        // so the wait ends when the first sync clears it.
        AppHost.waitFor(() -> !box.getSessionState().isRunning());
    }

    /** The ids of the direction's rows, then each sync's +/-/total, oldest first. */
    private String state(boolean follower) {
        TreeSet<Long> ids = new TreeSet<>();
        // The TreeSet sorts and removes duplicates, so the ids print in a fixed order, such as
        // [11, 12, 13, 14], whatever order they load in.
        for (Friendship f : DatabaseQueries.loadFriendships(box, follower)) ids.add(f.getUserId());
        List<String> groups = new ArrayList<>();
        for (TweeGroup g : DatabaseQueries.loadTweeGroups(box, follower)) {
            String users = "";
            // All of the direction's TweeUsers are reloaded for each group and kept only by group
            // id, so each user is listed under every sync that recorded it.
            for (TweeUser u : DatabaseQueries.loadTweeUsers(box, follower)) {
                if (u.getGroupId() == g.getId()) users += (u.isAdded() ? "+" : "-") + u.getUserId();
            }
            // For example, "+11+12+13+14=4/0/4" means four added users and the totals 4, 0 and 4.
            groups.add(users + "=" + g.getAddedTotal() + "/" + g.getRemovedTotal() + "/" + g.getFollowTotal());
        }
        return ids + " " + groups;
    }

    @Test
    public void firstSyncRecordsEveryoneAsAdded() {
        assertEquals("[11, 12, 13, 14] [+11+12+13+14=4/0/4]", state(true));
        assertEquals("[11, 12, 15] [+11+12+15=3/0/3]", state(false));
        assertEquals("Elena", dao.getUsersDao().load(14L).getName());
        assertEquals(3, dao.getUsersDao().load(15L).getListedCount());
        // users/lookup leaves the suspended 13 out
        assertNull(dao.getUsersDao().load(13L));
    }

    @Test
    public void secondSyncRecordsTheChangesOfEachDirection() throws Exception {
        // This row belongs to account id alba.getId() + 1, which is not Alba's, and is used to
        // check that deletes stay within one account.
        Friendship othersFollower = new Friendship(null, 11L, true, alba.getId() + 1);
        dao.getFriendshipDao().insert(othersFollower);
        // With Bruno's token, 11 unfollows 10; through the ToolBox's client, Alba then follows 14
        // and unfollows 15.
        new TwitterClient("11-bruno", "bruno-secret").getTwitter().destroyFriendship(10L, null);
        box.getTwitterService().getTwitter().createFriendship(14L, null, true);
        box.getTwitterService().getTwitter().destroyFriendship(15L, null);
        AccountCheckTask task = new AccountCheckTask(box, null);
        task.execute();
        AppHost.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        // The second follower sync records only the loss of 11, and the total falls to 3.
        assertEquals("[12, 13, 14] [+11+12+13+14=4/0/4, -11=0/1/3]", state(true));
        // The friends sync records one removal (15) and one addition (14), and the total stays at
        // 3.
        assertEquals("[11, 12, 14] [+11+12+15=3/0/3, -15+14=1/1/3]", state(false));
        // another account's row of the user who left stays
        assertNotNull(dao.getFriendshipDao().queryBuilder().where(FriendshipDao.Properties.Id.eq(othersFollower.getId())).unique());
    }

    /** The main screen's stop cancels a running check: its listener hears once, of a failure. */
    @Test
    public void aCancelledCheckReportsFailureOnce() throws Exception {
        List<Boolean> done = new ArrayList<>();
        AccountCheckTask task = new AccountCheckTask(box, new ProgressListener() {
            public void onTaskStarted() {
            }

            public void onDone(boolean success) {
                done.add(success);
            }
        });
        task.execute();
        // The task is cancelled right after it starts; waitFor then runs the looper until the
        // listener has been called.
        task.cancel(true);
        AppHost.waitFor(() -> !done.isEmpty());
        // A list rather than a flag, so a second report would show up as an extra entry.
        assertEquals(Arrays.asList(false), done);
    }

    @Test
    public void batchFollowSkipsSuspendedAndUnknownUsers() throws Exception {
        // 13 is suspended and 99 is unknown, so both are skipped. Only 14, whom Alba did not
        // follow after the first sync, is followed, which gives count 1. The result still goes to
        // onFailed.
        FriendshipResult result = batch(true, 13L, 14L, 99L);
        assertEquals(Arrays.asList(13L, 99L), result.getSkippedIds());
        assertEquals(Arrays.asList(1, 0), Arrays.asList(result.getCount(), result.getFailedIds().size()));
    }

    @Test
    public void batchUnfollowWithARevokedTokenFails() throws Exception {
        // Swaps the ToolBox's Twitter service for a client whose token is "revoked", so every id
        // ends up among the failed ids.
        box.setTwitterService(new TwitterClient("revoked", "secret"));
        FriendshipResult result = batch(false, 11L, 12L);
        assertEquals(Arrays.asList(11L, 12L), result.getFailedIds());
        assertEquals(0, result.getSkippedIds().size() + result.getCount());
    }

    @Test
    public void deletingTheAccountsContentsLeavesNoneOfItsRows() {
        // Per its test name, this call removes the account and all its rows: afterwards the
        // account row is gone and both directions' snapshots are empty.
        FriendshipSync.refreshFriendships(box, alba);
        assertNull(dao.getAccountDao().load(alba.getId()));
        assertEquals("[] []", state(true));
        assertEquals("[] []", state(false));
    }

    /** What a batch reports to onFailed, or null when it went to onLoaded. */
    private FriendshipResult batch(boolean follow, Long... ids) throws Exception {
        // A one-element array lets the anonymous callback store its result; it stays null if only
        // onLoaded runs.
        FriendshipResult[] failed = new FriendshipResult[1];
        BatchFollowTask task = new BatchFollowTask(box, follow, new BatchFollowCallback() {
            public void onLoaded(boolean accept, FriendshipResult result) {
            }

            public void onFailed(boolean accept, FriendshipResult result) {
                failed[0] = result;
            }
        });
        task.execute(ids);
        // AsyncTask runs onPostExecute before it marks itself FINISHED, so the callback has
        // already run when the wait ends.
        AppHost.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return failed[0];
    }
}
