/*
 * Opens the app's SQLite database and holds one DAO per entity table. The constructor does all the
 * work: it opens a writable database through greenDAO's DevOpenHelper, creates one DaoMaster and
 * one DaoSession, and caches each DAO from that session. All DAOs therefore share one connection
 * and one identity scope. The getters only return the cached references.
 */
package norvalor.tweedb.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import norvalor.tweetdb.AccountDao;
import norvalor.tweetdb.DaoMaster;
import norvalor.tweetdb.DaoSession;
import norvalor.tweetdb.FriendshipDao;
import norvalor.tweetdb.KloutUserDao;
import norvalor.tweetdb.RetweetDao;
import norvalor.tweetdb.SettingsDao;
import norvalor.tweetdb.TweeGroupDao;
import norvalor.tweetdb.TweeUserDao;
import norvalor.tweetdb.UsersDao;

public class DaoProvider {

    
    private AccountDao accountDao;
    private TweeUserDao tweeUserDao;
    private FriendshipDao friendshipDao;
    private UsersDao usersDao;
    private KloutUserDao kloutUserDao;
    private RetweetDao retweetDao;
    private TweeGroupDao tweeGroupDao;
    private SettingsDao settingsDao;

    public DaoProvider(Context context) {
        // getWritableDatabase runs on the calling thread and may create or upgrade the schema, so
        // construction does disk I/O. On a schema version change, DevOpenHelper drops and
        // recreates every table, losing stored rows.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "tweedb-db", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // A single session means entities loaded through different DAOs share one identity cache.
        DaoSession daoSession = daoMaster.newSession();
        accountDao = daoSession.getAccountDao();
        tweeUserDao = daoSession.getTweeUserDao();
        friendshipDao = daoSession.getFriendshipDao();
        usersDao = daoSession.getUsersDao();
        retweetDao = daoSession.getRetweetDao();
        tweeGroupDao = daoSession.getTweeGroupDao();
        settingsDao = daoSession.getSettingsDao();
        kloutUserDao = daoSession.getKloutUserDao();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public TweeUserDao getTweeUserDao() {
        return tweeUserDao;
    }

    public FriendshipDao getFriendshipDao() {
        return friendshipDao;
    }

    public UsersDao getUsersDao() {
        return usersDao;
    }

    public KloutUserDao getKloutUserDao() {
        return kloutUserDao;
    }

    public RetweetDao getRetweetDao() {
        return retweetDao;
    }

    public TweeGroupDao getTweeGroupDao() {
        return tweeGroupDao;
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }
}
