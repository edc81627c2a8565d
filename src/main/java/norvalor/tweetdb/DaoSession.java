package norvalor.tweetdb;

import a.a.a.a.d;
import a.a.a.b.a_2;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Holds one DAO per entity type. All of them share this session and its database.
 */
public class DaoSession extends c_2
{

    private final a_2 accountDaoBase;
    private final a_2 friendshipDaoBase;
    private final a_2 tweeGroupDaoBase;
    private final a_2 tweeUserDaoBase;
    private final a_2 usersDaoBase;
    private final a_2 retweetDaoBase;
    private final a_2 settingsDaoBase;
    private final a_2 kloutUserDaoBase;

    private final AccountDao accountDao;
    private final FriendshipDao friendshipDao;
    private final TweeGroupDao tweeGroupDao;
    private final TweeUserDao tweeUserDao;
    private final UsersDao usersDao;
    private final RetweetDao retweetDao;
    private final SettingsDao settingsDao;
    private final KloutUserDao kloutUserDao;

    /**
     * daoConfigMap must have an entry for each of the eight DAO classes. A missing entry makes get
     * return null, and the constructor then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, d identityScopeType, Map<Class<? extends a.a.a.a_2<?, ?>>, a_2> daoConfigMap)
    {
        super(db);

        // Every config is prepared and given identityScopeType before any DAO is built, so each
        // DAO below receives a config that is already set up.
        accountDaoBase = daoConfigMap.get(AccountDao.class).a();
        accountDaoBase.a(identityScopeType);

        friendshipDaoBase = daoConfigMap.get(FriendshipDao.class).a();
        friendshipDaoBase.a(identityScopeType);

        tweeGroupDaoBase = daoConfigMap.get(TweeGroupDao.class).a();
        tweeGroupDaoBase.a(identityScopeType);

        tweeUserDaoBase = daoConfigMap.get(TweeUserDao.class).a();
        tweeUserDaoBase.a(identityScopeType);

        usersDaoBase = daoConfigMap.get(UsersDao.class).a();
        usersDaoBase.a(identityScopeType);

        retweetDaoBase = daoConfigMap.get(RetweetDao.class).a();
        retweetDaoBase.a(identityScopeType);

        settingsDaoBase = daoConfigMap.get(SettingsDao.class).a();
        settingsDaoBase.a(identityScopeType);

        kloutUserDaoBase = daoConfigMap.get(KloutUserDao.class).a();
        kloutUserDaoBase.a(identityScopeType);

        // Each DAO keeps this session and hands it to entities in attachSession.
        accountDao = new AccountDao(accountDaoBase, this);
        friendshipDao = new FriendshipDao(friendshipDaoBase, this);
        tweeGroupDao = new TweeGroupDao(tweeGroupDaoBase, this);
        tweeUserDao = new TweeUserDao(tweeUserDaoBase, this);
        usersDao = new UsersDao(usersDaoBase, this);
        retweetDao = new RetweetDao(retweetDaoBase, this);
        settingsDao = new SettingsDao(settingsDaoBase, this);
        kloutUserDao = new KloutUserDao(kloutUserDaoBase, this);

        // Runs only after every DAO field is assigned, so none of the DAOs passed here is null.
        a(Account.class, accountDao);
        a(Friendship.class, friendshipDao);
        a(TweeGroup.class, tweeGroupDao);
        a(TweeUser.class, tweeUserDao);
        a(Users.class, usersDao);
        a(Retweet.class, retweetDao);
        a(Settings.class, settingsDao);
        a(KloutUser.class, kloutUserDao);
    }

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
