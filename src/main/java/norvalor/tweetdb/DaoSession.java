/*
 * Builds one session over a database. It copies the shared per-DAO configurations, gives each copy
 * its own identity scope, creates the eight DAOs over those copies and registers each under its
 * entity class. Callers reach the DAOs through the getters, and entities reach them through this
 * session. The constructor's order matters: configurations first, then the DAOs that take them,
 * then registration.
 */
package norvalor.tweetdb;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession
{

    /**
     * Per-session copies of the entries in daoConfigMap; each holds the identity scope its DAO
     * uses within this session.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig friendshipDaoConfig;
    private final DaoConfig tweeGroupDaoConfig;
    private final DaoConfig tweeUserDaoConfig;
    private final DaoConfig usersDaoConfig;
    private final DaoConfig retweetDaoConfig;
    private final DaoConfig settingsDaoConfig;
    private final DaoConfig kloutUserDaoConfig;

    private final AccountDao accountDao;
    private final FriendshipDao friendshipDao;
    private final TweeGroupDao tweeGroupDao;
    private final TweeUserDao tweeUserDao;
    private final UsersDao usersDao;
    private final RetweetDao retweetDao;
    private final SettingsDao settingsDao;
    private final KloutUserDao kloutUserDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes. A missing entry makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // initIdentityScope is called on the clone, so the scope is set on this session's copy and
        // the shared map entry is left as it was.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(identityScopeType);

        friendshipDaoConfig = daoConfigMap.get(FriendshipDao.class).clone();
        friendshipDaoConfig.initIdentityScope(identityScopeType);

        tweeGroupDaoConfig = daoConfigMap.get(TweeGroupDao.class).clone();
        tweeGroupDaoConfig.initIdentityScope(identityScopeType);

        tweeUserDaoConfig = daoConfigMap.get(TweeUserDao.class).clone();
        tweeUserDaoConfig.initIdentityScope(identityScopeType);

        usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        usersDaoConfig.initIdentityScope(identityScopeType);

        retweetDaoConfig = daoConfigMap.get(RetweetDao.class).clone();
        retweetDaoConfig.initIdentityScope(identityScopeType);

        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(identityScopeType);

        kloutUserDaoConfig = daoConfigMap.get(KloutUserDao.class).clone();
        kloutUserDaoConfig.initIdentityScope(identityScopeType);

        // Each DAO keeps this session and hands it to entities in attachEntity.
        accountDao = new AccountDao(accountDaoConfig, this);
        friendshipDao = new FriendshipDao(friendshipDaoConfig, this);
        tweeGroupDao = new TweeGroupDao(tweeGroupDaoConfig, this);
        tweeUserDao = new TweeUserDao(tweeUserDaoConfig, this);
        usersDao = new UsersDao(usersDaoConfig, this);
        retweetDao = new RetweetDao(retweetDaoConfig, this);
        settingsDao = new SettingsDao(settingsDaoConfig, this);
        kloutUserDao = new KloutUserDao(kloutUserDaoConfig, this);

        // registerDao maps the entity class to its DAO, so AbstractDaoSession's class-based calls,
        // such as insert or load, find the right DAO.
        registerDao(Account.class, accountDao);
        registerDao(Friendship.class, friendshipDao);
        registerDao(TweeGroup.class, tweeGroupDao);
        registerDao(TweeUser.class, tweeUserDao);
        registerDao(Users.class, usersDao);
        registerDao(Retweet.class, retweetDao);
        registerDao(Settings.class, settingsDao);
        registerDao(KloutUser.class, kloutUserDao);
    }

    /**
     * Returns the final DAO built in the constructor, the same instance for the session's whole
     * life; Account.attach takes its DAO from here.
     */
    public AccountDao getAccountDao()
    {
        return accountDao;
    }

    public FriendshipDao getFriendshipDao()
    {
        return friendshipDao;
    }

    public TweeGroupDao getTweeGroupDao()
    {
        return tweeGroupDao;
    }

    public TweeUserDao getTweeUserDao()
    {
        return tweeUserDao;
    }

    public UsersDao getUsersDao()
    {
        return usersDao;
    }

    public RetweetDao getRetweetDao()
    {
        return retweetDao;
    }

    public SettingsDao getSettingsDao()
    {
        return settingsDao;
    }

    public KloutUserDao getKloutUserDao()
    {
        return kloutUserDao;
    }

}
