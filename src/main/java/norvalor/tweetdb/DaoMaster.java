/*
 * Entry point to the greenDAO database. It builds one DaoConfig per entity DAO against a single
 * SQLiteDatabase and hands all of them to every new DaoSession. Callers open the database through
 * DevOpenHelper, pass it to the constructor, and then call newSession to get DAOs. Every session
 * shares the same database and the same config map.
 */
package norvalor.tweetdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the database and one DAO config per DAO class, from which newSession builds sessions.
 */
public class DaoMaster
{

    /**
     * Passed to SQLiteOpenHelper. Raising it makes onUpgrade run on existing databases, and that
     * wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;
    /**
     * Keyed by DAO class. It is filled only in the constructor and passed as is to every session.
     */
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();

    /**
     * Creates the eight tables on a new database. An upgrade drops them all, so every stored row is
     * lost.
     */
    public static class DevOpenHelper extends SQLiteOpenHelper
    {

        public DevOpenHelper(Context context, String name, CursorFactory factory)
        {
            // SQLiteOpenHelper compares this version with the one stored in the file to decide
            // between onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // false gives a plain CREATE TABLE, which throws if the table exists. That is fine
            // here because onCreate runs only on a new database or right after onUpgrade has
            // dropped every table.
            AccountDao.createTable(db, false);
            FriendshipDao.createTable(db, false);
            TweeGroupDao.createTable(db, false);
            TweeUserDao.createTable(db, false);
            UsersDao.createTable(db, false);
            RetweetDao.createTable(db, false);
            SettingsDao.createTable(db, false);
            KloutUserDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // IF EXISTS lets the drops succeed even when a table is missing, so the onCreate call
            // that follows starts from no tables.
            AccountDao.dropTable(db, true);
            FriendshipDao.dropTable(db, true);
            TweeGroupDao.dropTable(db, true);
            TweeUserDao.dropTable(db, true);
            UsersDao.dropTable(db, true);
            RetweetDao.dropTable(db, true);
            SettingsDao.dropTable(db, true);
            KloutUserDao.dropTable(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db)
    {
        this.db = db;
        // The eight registered classes match the eight tables that onCreate creates.
        registerDaoClass(AccountDao.class);
        registerDaoClass(FriendshipDao.class);
        registerDaoClass(TweeGroupDao.class);
        registerDaoClass(TweeUserDao.class);
        registerDaoClass(UsersDao.class);
        registerDaoClass(RetweetDao.class);
        registerDaoClass(SettingsDao.class);
        registerDaoClass(KloutUserDao.class);
    }

    private void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass)
    {
        daoConfigMap.put(daoClass, new DaoConfig(db, daoClass));
    }

    /**
     * The session's identity scope hands back one instance per stored row for as long as the
     * instance is in use.
     */
    public DaoSession newSession()
    {
        // Each call returns a new session with its own identity scope, while the database and
        // config map stay shared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
}
