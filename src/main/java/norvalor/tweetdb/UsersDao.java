/*
 * Maps Users entities to the Users table, whose key column USER_ID holds the Twitter user id
 * instead of a generated _id. bindValues writes parameters 1 to 13 in column order: texts are
 * bound through bindText only when non-null, and counts are always bound. readEntity reads columns
 * offset to offset+12 into a new Users. Because USER_ID is an INTEGER PRIMARY KEY without
 * AUTOINCREMENT, a null id on insert receives SQLite's next row id, and updateKeyAfterInsert
 * writes that id back.
 */
package norvalor.tweetdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Users".
 */
public class UsersDao extends AbstractDao<Users, Long>
{

    public static final String TABLENAME = "Users";
    /**
     * Session from the constructor, handed to each entity in attachEntity.
     */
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
        public final static Property UserId = new Property(0, Long.class, "id", true, "USER_ID");
        /**
         * Ordinals 1 to 7 are nullable TEXT columns. Ordinals 8 to 12 are int counts in NOT NULL
         * columns.
         */
        public final static Property ScreenName = new Property(1, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Location = new Property(5, String.class, "location", false, "LOCATION");
        public final static Property ProfileImageUrl = new Property(6, String.class, "profileImageUrl", false, "PROFILE_IMAGE_URL");
        public final static Property BannerUrl = new Property(7, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property FollowersCount = new Property(8, int.class, "followersCount", false, "FOLLOWERS_COUNT");
        public final static Property FriendsCount = new Property(9, int.class, "friendsCount", false, "FRIENDS_COUNT");
        public final static Property FavouritesCount = new Property(10, int.class, "favouritesCount", false, "FAVOURITES_COUNT");
        public final static Property ListedCount = new Property(11, int.class, "listedCount", false, "LISTED_COUNT");
        public final static Property StatusesCount = new Property(12, int.class, "statusesCount", false, "STATUSES_COUNT");
    }

    public UsersDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists false, creating the table a second time throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID has no AUTOINCREMENT. An explicit Twitter id is stored as the key. Without one,
        // SQLite picks one more than the largest current key, so ids of deleted rows can come
        // back.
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

    @Override
    protected void bindValues(SQLiteStatement stmt, Users entity)
    {
        // Needed because bindText skips nulls. Without clearing, a user with a null name would
        // keep the previous user's name in parameter 3.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            // Parameter 1 is USER_ID, the Twitter id. When left unbound, SQLite assigns one.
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
        // Each int widens to long for bindLong, so every count fits, for example followersCount
        // 250 is written as 250.
        stmt.bindLong(9, entity.getFollowersCount());
        stmt.bindLong(10, entity.getFriendsCount());
        stmt.bindLong(11, entity.getFavouritesCount());
        stmt.bindLong(12, entity.getListedCount());
        stmt.bindLong(13, entity.getStatusesCount());
    }

    /**
     * On null the index stays unbound, which after clearBindings stores SQL NULL.
     */
    private static void bindText(SQLiteStatement stmt, int index, String value)
    {
        if (value != null)
        {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void attachEntity(Users entity)
    {
        super.attachEntity(entity);
        // Gives the entity this DAO's session.
        entity.attach(this.session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // offset + 0 is the USER_ID column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Users readEntity(Cursor cursor, int offset)
    {
        // Ordinal n is read at offset + n, so with offset 0 the name is column 2 and
        // followersCount is column 8. Texts pass through isNull, while counts use getInt directly
        // because their columns are NOT NULL.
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

    @Override
    public void readEntity(Cursor cursor, Users entity, int offset)
    {
        // Only refresh() reads into an existing entity, and Users can set only its id.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Long updateKeyAfterInsert(Users entity, long rowId)
    {
        // For a user inserted with its Twitter id, rowId equals that id, so the entity is
        // unchanged. For a null id it stores the id SQLite picked.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Users entity)
    {
        // A null entity gives a null key.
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
    protected boolean isEntityUpdateable()
    {
        // Lets update() rewrite existing Users rows in place.
        return true;
    }
}
