/*
 * Keeps the stored followers or friends of the signed-in account in step with the service and runs
 * batch follow and unfollow calls, all as blocking static methods that must stay off the Android
 * main thread. generateFriendships pages through the remote id list and compares it with the
 * stored Friendship rows. It records the difference as a TweeGroup with one TweeUser per added or
 * removed id, updates the Friendship table and then refreshes the stored profiles. followUsers and
 * unfollowUsers share changeFriendships, which calls the service once per id, and
 * refreshFriendships wipes an account's stored data.
 */
package norvalor.tweedb.service;

import android.util.Log;

import norvalor.tweedb.SessionState;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Friendship;
import norvalor.tweetdb.FriendshipDao;
import norvalor.tweetdb.TweeGroup;
import norvalor.tweetdb.TweeGroupDao;
import norvalor.tweetdb.TweeUser;
import norvalor.tweetdb.TweeUserDao;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import com.norvalor.io.twitter.Twitter;
import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.IError;
import com.norvalor.io.twitter.model.IdentifierList;
import com.norvalor.io.twitter.model.TwitterError;
import com.norvalor.io.twitter.model.User;

import de.greenrobot.dao.query.DeleteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendshipSync {

    /**
     * Returns false before anything is written when a dependency is missing or paging fails.
     * Otherwise it returns whether the Friendship table was changed, even if the later profile
     * lookup fails. The follower flag selects followers or friends for every read, every write and
     * every stored flag.
     */
    public static boolean generateFriendships(ToolBox toolBox, boolean follower) {
        if (toolBox == null) return false;
        SessionState sessionState = toolBox.getSessionState();
        if (sessionState == null) return false;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null) return false;
        FriendshipDao friendshipDao = daoProvider.getFriendshipDao();
        if (friendshipDao == null) return false;
        TweeGroupDao tweeGroupDao = daoProvider.getTweeGroupDao();
        if (tweeGroupDao == null) return false;
        UsersDao usersDao = daoProvider.getUsersDao();
        if (usersDao == null) return false;
        TweeUserDao tweeUserDao = daoProvider.getTweeUserDao();
        if (tweeUserDao == null) return false;
        Account account = sessionState.getAccount();
        if (account == null) return false;
        Long userId = account.getUserId();
        Twitter twitter = toolBox.getTwitterService().getTwitter();
        List<Long> newIds = new ArrayList<>();
        // true once the stored friendships have been changed
        boolean changed = false;
        // Cursor -1 asks for the first page, each response supplies the next cursor, and 0 means
        // the last page was read, so all ids are gathered before any database work starts.
        long nextCursor = -1;
        while (nextCursor != 0) {
            IdentifierList identifierList = null;
            // any failure while fetching the ids aborts the sync
            try {
                if (follower) {
                    identifierList = twitter.getFollowersIds(userId, null, nextCursor, false);
                } else {
                    identifierList = twitter.getFriendIds(userId, null, nextCursor, false);
                }
            } catch(Throwable ex) {
                return false;
            }
            long[] ids = identifierList.getIDs();
            for(long id : ids) {
                newIds.add(id);
            }
            nextCursor = identifierList.getNextCursor();
        }
        Log.d("TSO.generateFriendships", "newIds: " + newIds);
        List<Friendship> oldFriendships = DatabaseQueries.loadFriendships(toolBox, follower);
        // With no stored rows for this direction, the else branch treats every fetched id as new.
        if (AppUtils.isNotEmpty(oldFriendships)) {
            List<Long> oldIds = new ArrayList<>();
            Log.d("TSO.generateFriendships", "oldIds: " + oldIds);
            for(Friendship friendship : oldFriendships) {
                oldIds.add(friendship.getUserId());
            }
            // Example: stored [1,2,3] and fetched [2,3,4] give removed [1] and added [4], and the
            // group then records added 1, removed 1, total 3.
            List<Long> removed = new ArrayList<>(oldIds);
            Log.d("TSO.generateFriendships", "removed antes: " + removed);
            removed.removeAll(newIds);
            Log.d("TSO.generateFriendships", "removed despues: " + removed);
            List<Long> added = new ArrayList<>(newIds);
            added.removeAll(oldIds);

            List<TweeUser> tweeUsers = new ArrayList<>();
            Date date = AppUtils.nowGmt();
            int totalCount = newIds.size();
            int addedCount = added.size();
            int removedCount = removed.size();
            Long accountId = account.getId();

            // the user id parameter is bound for each removed id below; only this account's row goes
            DeleteQuery<Friendship> friendshipQuery = friendshipDao.queryBuilder().where(FriendshipDao.Properties.UserId.eq(-1L), FriendshipDao.Properties.Follower.eq(follower), FriendshipDao.Properties.AccountId.eq(accountId)).buildDelete();
            // When nothing was added or removed, no group is written, no rows change and changed
            // stays false.
            if (removedCount > 0 || addedCount > 0) {
                TweeGroup group = new TweeGroup(null, date, addedCount, removedCount, totalCount);
                tweeGroupDao.insert(group);
                // Every TweeUser of this run carries the id read from the group after the insert,
                // so the group must go first.
                Long tweeGroupId = group.getId();

                if (AppUtils.isNotEmpty(removed)) {
                    for(Long oldId : removed) {
                        // The third flag is false for a removed id and true for an added one; each
                        // removed id gets its own delete.
                        tweeUsers.add(new TweeUser(null, oldId, false, follower, accountId, tweeGroupId));
                        friendshipQuery.setParameter(0, oldId);
                        // The rows go from the database, but any Friendship objects already cached
                        // in the DAO session are left in place.
                        friendshipQuery.executeDeleteWithoutDetachingEntities();
                    }
                }
                if (AppUtils.isNotEmpty(added)) {
                    List<Friendship> friendships = new ArrayList<>();
                    for (Long newId : added) {
                        tweeUsers.add(new TweeUser(null, newId, true, follower, accountId, tweeGroupId));
                        friendships.add(new Friendship(null, newId, follower, accountId));
                    }
                    // The new friendships go in one transaction, and the TweeUser history rows go
                    // in a separate one afterwards.
                    friendshipDao.insertInTx(friendships);
                }
                changed = true;
            }
            // The list only has content when the group branch above ran, because nothing else
            // fills it.
            if (AppUtils.isNotEmpty(tweeUsers)) {
                tweeUserDao.insertInTx(tweeUsers);
            }
        } else {
            List<TweeUser> tweeUsers = new ArrayList<>();
            List<Friendship> friendships = new ArrayList<>();
            Long accountId = account.getId();
            Date date = AppUtils.nowGmt();
            // First sync: added and total both equal the fetched count and removed is 0. With zero
            // fetched ids, a group of zeros is still stored and true is returned.
            TweeGroup group = new TweeGroup(null, date, newIds.size(), 0, newIds.size());
            tweeGroupDao.insert(group);
            Long groupId = group.getId();
            for (Long id : newIds) {
                tweeUsers.add(new TweeUser(null, id, true, follower, accountId, groupId));
                friendships.add(new Friendship(null, id, follower, accountId));
            }
            tweeUserDao.insertInTx(tweeUsers);
            friendshipDao.insertInTx(friendships);
            changed = true;
        }
        try {
            List<Long> finalIds = new ArrayList<>();
            // Profiles are refreshed for each distinct user id among the TweeUser rows loaded for
            // this direction; the contains check keeps each id only once.
            List<TweeUser> users = DatabaseQueries.loadTweeUsers(toolBox, follower);
            for (TweeUser tweeUser : users) {
                if (!finalIds.contains(tweeUser.getUserId())) {
                    finalIds.add(tweeUser.getUserId());
                }
            }
            if (AppUtils.isNotEmpty(finalIds)) {
                // the users are looked up in batches of 100
                int totalSize = finalIds.size();
                int start = 0;
                int end = 0;
                // Example: 250 ids give the slices [0,100), [100,200) and [200,250). end is
                // clamped to totalSize, so the last call sends only 50 ids.
                while (end < totalSize) {
                    end = start + 100;
                    if (end > totalSize) end = totalSize;
                    Log.d("TwitterServiceOperations", "start: " + start + ", end: " + end + ", totalSize:" + finalIds.size());
                    long[] ids = new long[end - start];
                    List<Long> subList = finalIds.subList(start, end);
                    for(int i = 0; i < subList.size(); i++) {
                        ids[i] = subList.get(i);
                    }
                    List<User> twiUsers = twitter.lookupUsers(ids);
                    List<Users> dbUsers = new ArrayList<>();
                    for(User twiUser : twiUsers) {
                        dbUsers.add(UserMapper.toUsers(twiUser));
                    }
                    // Profiles already stored under the same key are replaced with the fresh data.
                    usersDao.insertOrReplaceInTx(dbUsers);
                    start = end;
                }
            }
            return changed;
        } catch(TwitterErrorRequestException ex) {
            ex.printStackTrace();
        }
        return changed;
    }

    public static FriendshipResult followUsers(ToolBox toolBox, List<Long> userIds) {
        return changeFriendships(toolBox, userIds, true);
    }

    public static FriendshipResult unfollowUsers(ToolBox toolBox, List<Long> userIds) {
        return changeFriendships(toolBox, userIds, false);
    }

    /**
     * Returns null if the ToolBox, client or Twitter instance is missing. Ids are handled in
     * order, and one failure does not stop the rest; an empty list gives count 0 and two empty
     * lists.
     */
    private static FriendshipResult changeFriendships(ToolBox toolBox, List<Long> userIds, boolean follow) {
        if (toolBox == null) return null;
        TwitterClient twitterService = toolBox.getTwitterService();
        if (twitterService == null) return null;
        Twitter twitter = twitterService.getTwitter();
        if (twitter == null) return null;
        int successCount = 0;
        List<Long> skippedIds = new ArrayList<>();
        List<Long> badStandingIds = new ArrayList<>();
        for (int i = 0; i < userIds.size(); i++) {
            Long userId = userIds.get(i);
            try {
                if (follow) {
                    twitter.createFriendship(userId, null, true);
                } else {
                    twitter.destroyFriendship(userId, null);
                }
                successCount++;
            } catch(TwitterErrorRequestException ex) {
                // An error that carries a TwitterError with code 34 or 63 counts as skipped. Any
                // other code, or an error of another type or none at all, goes to the failed list.
                IError error = ex.getError();
                if (error != null && error instanceof TwitterError) {
                    TwitterError twitterError = (TwitterError) error;
                    switch (twitterError.getCode()) {
                        case 34:
                        case 63:
                            skippedIds.add(userId);
                            break;
                        default:
                            badStandingIds.add(userId);
                            break;
                    }
                } else {
                    badStandingIds.add(userId);
                }
            }
        }
        return new FriendshipResult(successCount, skippedIds, badStandingIds);
    }

    /**
     * Deletes the account's friendships, retweets, history rows and groups, and removes the
     * account row itself only at the end. Nothing is fetched again here.
     */
    public static void refreshFriendships(ToolBox toolBox, Account account) {
        if (toolBox == null) return;
        DatabaseQueries.deleteFriendships(toolBox, account);
        DatabaseQueries.deleteRetweets(toolBox, account);
        DatabaseQueries.deleteTweeUsersAndGroups(toolBox, account);
        DatabaseQueries.deleteAccount(toolBox, account);
    }

}
