/*
 * Static greenDAO query helpers, each getting its DAO from the ToolBox's DaoProvider. Every method
 * first checks the ToolBox, the DaoProvider and the needed DAO. If any is null, it returns null,
 * or does nothing for deletes. Account-scoped reads also need a SessionState and use the id of its
 * current account. Delete helpers take the account as an argument instead. List queries return an
 * empty list when no row matches.
 */
package norvalor.tweedb.service;

import norvalor.about.util.CollectionUtils;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.AccountDao;
import norvalor.tweetdb.Friendship;
import norvalor.tweetdb.FriendshipDao;
import norvalor.tweetdb.KloutUser;
import norvalor.tweetdb.KloutUserDao;
import norvalor.tweetdb.Retweet;
import norvalor.tweetdb.RetweetDao;
import norvalor.tweetdb.Settings;
import norvalor.tweetdb.SettingsDao;
import norvalor.tweetdb.TweeGroup;
import norvalor.tweetdb.TweeGroupDao;
import norvalor.tweetdb.TweeUser;
import norvalor.tweetdb.TweeUserDao;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DatabaseQueries {


    /**
     * Returns TweeUser rows whose Follower column equals the flag and whose AccountId is the
     * session account's id.
     */
    public static List<TweeUser> loadTweeUsers(ToolBox toolBox, boolean followers) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        TweeUserDao dao = daoProvider.getTweeUserDao();
        if (dao == null)
            return null;
        SessionState sessionState = toolBox.getSessionState();
        if (sessionState == null)
            return null;

        return dao.queryBuilder()
                .where(TweeUserDao.Properties.Follower.eq(followers),
                        TweeUserDao.Properties.AccountId.eq(sessionState.getAccount().getId()))
                .list();
    }

    /**
     * Applies the same follower-and-account filter as loadTweeUsers to Friendship rows.
     */
    public static List<Friendship> loadFriendships(ToolBox toolBox, boolean followers) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        FriendshipDao dao = daoProvider.getFriendshipDao();
        if (dao == null)
            return null;
        SessionState sessionState = toolBox.getSessionState();
        if (sessionState == null)
            return null;

        return dao.queryBuilder()
                .where(FriendshipDao.Properties.Follower.eq(followers),
                        FriendshipDao.Properties.AccountId.eq(sessionState.getAccount().getId()))
                .list();
    }


    public static List<Users> loadUsersByIds(ToolBox toolBox, List<Long> userIds) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        UsersDao dao = daoProvider.getUsersDao();
        if (dao == null)
            return null;
        List<Users> retval = null;
        // Large id lists are queried in chunks of 50, so each IN clause binds at most 50 values.
        // For example, 120 ids run three queries over indices 0-49, 50-99 and 100-119, and the
        // results are appended in chunk order.
        if (userIds != null && userIds.size() > 50) {
            retval = new ArrayList<Users>();
            int step = 50;
            for (int i = 0; i < userIds.size(); ) {
                int next = i + step;
                List<Long> userIdsSublist = userIds.subList(i, next > userIds.size() ? userIds.size() : next);
                retval.addAll(dao.queryBuilder().where(UsersDao.Properties.UserId.in(userIdsSublist)).list());
                i += step;
            }
        } else {
            // A list of 50 or fewer ids uses one IN query.
            retval = dao.queryBuilder().where(UsersDao.Properties.UserId.in(userIds)).list();
        }

        return retval;

    }



    /**
     * Finds Users whose user id matches a KloutUser row carrying one of the given twitter ids. The
     * raw clause is appended to greenDAO's generated SELECT over the Users table, aliased T.
     */
    public static List<Users> loadUsersByTwitterIds(ToolBox toolBox, List<String> userIds) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        UsersDao dao = daoProvider.getUsersDao();
        if (dao == null)
            return null;

        // An empty id list gives a new empty list rather than null, without touching the database.
        if (CollectionUtils.isEmpty(userIds))
            return new ArrayList<Users>();

        StringBuilder builder = new StringBuilder();

        // Builds one "?," per id, then drops the trailing comma: three ids give "?,?,?".
        for (int i = 0; i < userIds.size(); i++) {
            builder.append("?,");
        }

        int length = builder.length();

        if (length > 0)
            builder.deleteCharAt(length - 1);


        // The clause joins the KloutUser table as KU on the user id, so each user comes once per
        // matching KloutUser row. The ids are passed as bound values in list order, one per
        // placeholder.
        return dao.queryRawCreate(String.format(", %s KU WHERE KU.%s = T.%s AND KU.%s IN (%s)",
                "KloutUser", KloutUserDao.Properties.TwitterUserId.columnName, UsersDao.Properties.UserId.columnName,
                KloutUserDao.Properties.TwitterUserId.columnName, builder.toString()), userIds.toArray())
                .list();
    }




    /**
     * Uses a one-element IN condition. unique() returns null when nothing matches and throws if
     * more than one row matches.
     */
    public static KloutUser findKloutUser(ToolBox toolBox, String twitterUserId) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        KloutUserDao dao = daoProvider.getKloutUserDao();
        if (dao == null)
            return null;

        return dao.queryBuilder()
                .where(KloutUserDao.Properties.TwitterUserId.in(new Object[]{twitterUserId}))
                .unique();
    }



    /**
     * Pages through the session account's retweets with the highest tweet id first. limit is the
     * page size and offset the number of rows skipped, so page n of size 20 is limit 20, offset
     * 20*n.
     */
    public static List<Retweet> loadRetweets(ToolBox toolBox, int limit, int offset) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        RetweetDao dao = daoProvider.getRetweetDao();
        if (dao == null)
            return null;
        SessionState sessionState = toolBox.getSessionState();
        if (sessionState == null)
            return null;

        return dao.queryBuilder().where(RetweetDao.Properties.AccountId.eq(sessionState.getAccount().getId()))
                .orderDesc(RetweetDao.Properties.TweetId)
                .limit(limit)
                .offset(offset)
                .list();

    }



    /**
     * Returns Settings rows whose OwnerId is the session account's id.
     */
    public static List<Settings> loadSettings(ToolBox toolBox) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        SettingsDao dao = daoProvider.getSettingsDao();
        if (dao == null)
            return null;
        SessionState sessionState = toolBox.getSessionState();
        if (sessionState == null)
            return null;

        return dao.queryBuilder().where(SettingsDao.Properties.OwnerId.eq(sessionState.getAccount().getId()))
                .list();
    }

    /**
     * Returns groups holding at least one TweeUser of the session account with the given follower
     * flag, ordered by Date ascending.
     */
    public static List<TweeGroup> loadTweeGroups(ToolBox toolBox, boolean followers) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        TweeGroupDao dao = daoProvider.getTweeGroupDao();
        if (dao == null)
            return null;
        SessionState sessionState = toolBox.getSessionState();
        if (sessionState == null)
            return null;

        // The correlated subquery over TweeUsers (alias T3) matches its GroupId to the outer group
        // id. The table name is written literally and must match the TweeUser table's real name.
        String sql = String.format(Locale.getDefault(),
                " WHERE T.%s IN (SELECT %s FROM %s T3 WHERE T3.%s=? AND T3.%s=T.%s AND T3.%s=?) ORDER BY T.%s ASC",
                TweeGroupDao.Properties.Id.columnName,
                TweeUserDao.Properties.GroupId.columnName,
                "TweeUsers",
                TweeUserDao.Properties.Follower.columnName,
                TweeUserDao.Properties.GroupId.columnName,
                TweeGroupDao.Properties.Id.columnName,
                TweeUserDao.Properties.AccountId.columnName,
                TweeGroupDao.Properties.Date.columnName);
        // The two placeholders bind in order: the flag as 1 or 0, then the account id as a string.
        // forCurrentThread yields the query instance for the calling thread, because greenDAO only
        // lets a query run on its owning thread.
        return dao.queryRawCreate(sql, followers ? 1 : 0, Long.toString(sessionState.getAccount().getId())).forCurrentThread().list();

    }

    public static Users findUserByScreenName(ToolBox toolBox, String name) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        UsersDao dao = daoProvider.getUsersDao();
        if (dao == null)
            return null;

        // Uses an exact = match on ScreenName, which is case-sensitive under SQLite's default
        // collation. The result is null when no user matches and an exception when several do.
        return dao.queryBuilder().where(UsersDao.Properties.ScreenName.eq(name)).unique();
    }


    public static Users findUserById(ToolBox toolBox, long id) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        UsersDao dao = daoProvider.getUsersDao();
        if (dao == null)
            return null;
        // Matches on the UserId column with the same unique() rules as the screen-name lookup.
        return dao.queryBuilder().where(UsersDao.Properties.UserId.eq(id)).unique();
    }



    public static void deleteFriendships(ToolBox toolBox, Account account) {
        if (toolBox == null)
            return;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return;
        FriendshipDao dao = daoProvider.getFriendshipDao();
        if (dao == null)
            return;


        // Issues a bulk SQL DELETE of all the account's friendships. Because entities are not
        // detached, Friendship objects already cached in the session's identity scope stay there.
        dao.queryBuilder().where(FriendshipDao.Properties.AccountId.eq(account.getId())).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteRetweets(ToolBox toolBox, Account account) {
        if (toolBox == null)
            return;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return;
        RetweetDao dao = daoProvider.getRetweetDao();
        if (dao == null)
            return;


        // Runs the same bulk delete for the account's retweets, with the same caching effect.
        dao.queryBuilder().where(RetweetDao.Properties.AccountId.eq(account.getId())).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }



    /**
     * Deletes the account's TweeUsers and then every group those users referenced, each step in
     * its own transaction. Groups are found only through these users, so a group with no user of
     * this account is kept.
     */
    public static void deleteTweeUsersAndGroups(ToolBox toolBox, Account account) {
        if (toolBox == null)
            return;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return;
        TweeUserDao dao = daoProvider.getTweeUserDao();
        if (dao == null)
            return;
        TweeGroupDao tweeGroupDao = daoProvider.getTweeGroupDao();
        if (tweeGroupDao == null)
            return;


        List<TweeUser> tweeUsers = dao.queryBuilder().where(TweeUserDao.Properties.AccountId.eq(account.getId())).build().list();

        if (CollectionUtils.isNotEmpty(tweeUsers)) {
            // A set, so a group shared by several users is deleted only once.
            Set<Long> groupIds = new HashSet<Long>();
            for (TweeUser tweeUser : tweeUsers) {
                groupIds.add(tweeUser.getGroupId());
            }

            dao.deleteInTx(tweeUsers);

            tweeGroupDao.deleteByKeyInTx(groupIds);


        }

    }

    public static void deleteAccount(ToolBox toolBox, Account account) {
        if (toolBox == null)
            return;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return;
        AccountDao dao = daoProvider.getAccountDao();
        if (dao == null)
            return;

        // Removes only the Account row by its key. Friendships, retweets, TweeUsers and groups
        // each need their own delete helper.
        dao.deleteByKey(account.getId());
    }

    public static Account findAccountByUserId(ToolBox toolBox, long userId) {
        if (toolBox == null)
            return null;
        DaoProvider daoProvider = toolBox.getDaoProvider();
        if (daoProvider == null)
            return null;
        AccountDao dao = daoProvider.getAccountDao();
        if (dao == null)
            return null;
        // Returns the Account whose UserId column equals userId, or null if none does.
        return dao.queryBuilder().where(AccountDao.Properties.UserId.eq(userId)).unique();
    }

}
