/*
 * Maps TweeUser entities to the TweeUsers table. Static methods create and drop the table,
 * bindValues fills parameters 1 to 6, readEntity reads columns offset to offset+5, and the
 * generated id is copied back after insert. Every column except _id is NOT NULL, so bindValues
 * binds the other five unconditionally and readEntity reads them without null checks. Booleans are
 * stored as 1 and 0.
 */
package norvalor.tweetdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TweeUsers".
 */
public class TweeUserDao extends AbstractDao<TweeUser, Long>
{

    public static final String TABLENAME = "TweeUsers";
    /**
     * Session from the constructor. It is given to every attached TweeUser, and getGroup depends
     * on it.
     */
    private DaoSession session;

    /**
     * Properties of entity TweeUser.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 5 follow the createTable column order and the readEntity offsets. ADDED
         * and FOLLOWER are booleans kept as INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Added = new Property(2, boolean.class, "added", false, "ADDED");
        public final static Property Follower = new Property(3, boolean.class, "follower", false, "FOLLOWER");
        public final static Property AccountId = new Property(4, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property GroupId = new Property(5, long.class, "groupId", false, "GROUP_ID");
    }

    public TweeUserDao(DaoConfig config, DaoSession session)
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
        // NOT NULL on every data column matches TweeUser's primitive fields. bindValues always
        // supplies them, so inserts never leave one empty.
        db.execSQL("CREATE TABLE " + constraint + "'TweeUsers' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'ADDED' INTEGER NOT NULL ," + // 2: added
                "'FOLLOWER' INTEGER NOT NULL ," + // 3: follower
                "'ACCOUNT_ID' INTEGER NOT NULL ," + // 4: accountId
                "'GROUP_ID' INTEGER NOT NULL );"); // 5: groupId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TweeUsers'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TweeUser entity)
    {
        // Drops the previous entity's values. After this, only parameter 1 can stay unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            // An unbound id is NULL, so SQLite picks the next AUTOINCREMENT _id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // true is written as 1 and false as 0, for both ADDED and FOLLOWER.
        stmt.bindLong(3, entity.isAdded() ? 1L : 0L);
        stmt.bindLong(4, entity.getFollower() ? 1L : 0L);
        stmt.bindLong(5, entity.getAccountId());
        stmt.bindLong(6, entity.getGroupId());
    }

    @Override
    protected void attachEntity(TweeUser entity)
    {
        super.attachEntity(entity);
        entity.attach(this.session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TweeUser readEntity(Cursor cursor, int offset)
    {
        // Booleans are read back as getShort != 0, so 1 gives true, 0 gives false, and any other
        // non-zero value also counts as true. Only the id is checked for NULL, because the other
        // columns are NOT NULL.
        TweeUser entity = new TweeUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.getShort(offset + 2) != 0, // added
                cursor.getShort(offset + 3) != 0, // follower
                cursor.getLong(offset + 4), // accountId
                cursor.getLong(offset + 5) // groupId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TweeUser entity, int offset)
    {
        // Only refresh() reads into an existing entity, and TweeUser can set only its id.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Long updateKeyAfterInsert(TweeUser entity, long rowId)
    {
        // Stores the new row id on the entity so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TweeUser entity)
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
        // Lets update() rewrite existing TweeUsers rows.
        return true;
    }
}
