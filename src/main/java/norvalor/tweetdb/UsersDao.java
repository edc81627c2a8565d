package norvalor.tweetdb;

import a.a.a.a_2;
import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Users".
 */
public class UsersDao extends a_2<Users, Long>
{

    public static final String TABLENAME = "Users";
    private DaoSession session;

    /**
     * Properties of entity Users.
     */
    public static class Properties
    {
        /**
         * The Twitter user id is the key, at ordinal 0. Ordinals 0 to 12 match the createTable
         * columns, the bind index minus one, and the readEntity offsets.
         */
        public final static g UserId = new g(0, Long.class, "id", true, "USER_ID");
        public final static g ScreenName = new g(1, String.class, "screenName", false, "SCREEN_NAME");
        public final static g Name = new g(2, String.class, "name", false, "NAME");
        public final static g Description = new g(3, String.class, "description", false, "DESCRIPTION");
        public final static g Url = new g(4, String.class, "url", false, "URL");
        public final static g Location = new g(5, String.class, "location", false, "LOCATION");
        public final static g ProfileImageUrl = new g(6, String.class, "profileImageUrl", false, "PROFILE_IMAGE_URL");
        public final static g BannerUrl = new g(7, String.class, "bannerUrl", false, "BANNER_URL");
        public final static g FollowersCount = new g(8, int.class, "followersCount", false, "FOLLOWERS_COUNT");
        public final static g FriendsCount = new g(9, int.class, "friendsCount", false, "FRIENDS_COUNT");
        public final static g FavouritesCount = new g(10, int.class, "favouritesCount", false, "FAVOURITES_COUNT");
        public final static g ListedCount = new g(11, int.class, "listedCount", false, "LISTED_COUNT");
        public final static g StatusesCount = new g(12, int.class, "statusesCount", false, "STATUSES_COUNT");
    }

    // Untyped overrides that delegate to the typed methods below.
    @Override
    public Object a(Object o)
    {
        return getKey((Users) o);
    }

    @Override
    protected Object a(Object o, long rowId)
    {
        return updateKey((Users) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o)
    {
        bindValues(stmt, (Users) o);
    }

    @Override
    protected void b(Object o)
    {
        attachSession((Users) o);
    }

    @Override
    public Object c(Cursor cursor, int offset)
    {
        return readId(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset)
    {
        return readEntity(cursor, offset);
    }

    public UsersDao(a.a.a.b.a_2 config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Users' (" +
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: id
                "'SCREEN_NAME' TEXT," + // 1: screenName
                "'NAME' TEXT," + // 2: name
                "'DESCRIPTION' TEXT," + // 3: description
                "'URL' TEXT," + // 4: url
                "'LOCATION' TEXT," + // 5: location
                "'PROFILE_IMAGE_URL' TEXT," + // 6: profileImageUrl
                "'BANNER_URL' TEXT," + // 7: bannerUrl
                "'FOLLOWERS_COUNT' INTEGER NOT NULL ," + // 8: followersCount
                "'FRIENDS_COUNT' INTEGER NOT NULL ," + // 9: friendsCount
                "'FAVOURITES_COUNT' INTEGER NOT NULL ," + // 10: favouritesCount
                "'LISTED_COUNT' INTEGER NOT NULL ," + // 11: listedCount
                "'STATUSES_COUNT' INTEGER NOT NULL );"); // 12: statusesCount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Users'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Users entity)
    {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        // Twitter leaves some of these texts out, so each is bound only when present.
        bindText(stmt, 2, entity.getScreenName());
        bindText(stmt, 3, entity.getName());
        bindText(stmt, 4, entity.getDescription());
        bindText(stmt, 5, entity.getUrl());
        bindText(stmt, 6, entity.getLocation());
        bindText(stmt, 7, entity.getProfileImageUrl());
        bindText(stmt, 8, entity.getBannerUrl());
        stmt.bindLong(9, entity.getFollowersCount());
        stmt.bindLong(10, entity.getFriendsCount());
        stmt.bindLong(11, entity.getFavouritesCount());
        stmt.bindLong(12, entity.getListedCount());
        stmt.bindLong(13, entity.getStatusesCount());
    }

    private static void bindText(SQLiteStatement stmt, int index, String value)
    {
        if (value != null)
        {
            stmt.bindString(index, value);
        }
    }

    protected void attachSession(Users entity)
    {
        super.b(entity);
        entity.attach(this.session);
    }

    public Long readId(Cursor cursor, int offset)
    {
        // offset + 0 is the USER_ID column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Users readEntity(Cursor cursor, int offset)
    {
        Users entity = new Users( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // screenName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // location
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // profileImageUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bannerUrl
                cursor.getInt(offset + 8), // followersCount
                cursor.getInt(offset + 9), // friendsCount
                cursor.getInt(offset + 10), // favouritesCount
                cursor.getInt(offset + 11), // listedCount
                cursor.getInt(offset + 12) // statusesCount
        );
        return entity;
    }

    protected Long updateKey(Users entity, long rowId)
    {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Users entity)
    {
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }

    @Override
    protected boolean a()
    {
        return true;
    }
}
