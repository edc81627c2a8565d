/*
 * Maps Friendship objects to the Friendship table for greenDAO's AbstractDao, and creates an index
 * on the follower flag along with the table. bindValues writes the four columns in Properties
 * order, readEntity builds a new entity from a cursor row, and the generated row id is copied back
 * after an insert.
 */
package norvalor.tweetdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Friendship".
 */
public class FriendshipDao extends AbstractDao<Friendship, Long>
{

    public static final String TABLENAME = "Friendship";
    private DaoSession session;

    /**
     * Properties of entity Friendship.
     */
    public static class Properties
    {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Follower = new Property(2, boolean.class, "follower", false, "FOLLOWER");
        public final static Property AccountId = new Property(3, long.class, "accountId", false, "ACCOUNT_ID");
    }

    public FriendshipDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // The same prefix is reused for CREATE INDEX, so with ifNotExists true both the table and
        // index statements tolerate existing objects.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Friendship' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'FOLLOWER' INTEGER NOT NULL ," + // 2: follower
                "'ACCOUNT_ID' INTEGER NOT NULL );"); // 3: accountId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_Friendship_FOLLOWER ON Friendship"
                + " (FOLLOWER);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Friendship'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Friendship entity)
    {
        // The statement may serve several rows and only id can be skipped. A skipped id must bind
        // as NULL so SQLite assigns a fresh AUTOINCREMENT key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0.
        stmt.bindLong(3, entity.getFollower() ? 1L : 0L);
        stmt.bindLong(4, entity.getAccountId());
    }

    @Override
    protected void attachEntity(Friendship entity)
    {
        super.attachEntity(entity);
        entity.attach(this.session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Reads only the key column. A NULL _id gives a null key instead of relying on getLong for
        // a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Friendship readEntity(Cursor cursor, int offset)
    {
        // Columns are read at offset plus the Properties ordinal. Any nonzero FOLLOWER value reads
        // back as true, so a stored 1 or 2 both give a follower.
        Friendship entity = new Friendship( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.getShort(offset + 2) != 0, // follower
                cursor.getLong(offset + 3) // accountId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friendship entity, int offset)
    {
        // Only refresh() reads into an existing entity, and Friendship can set only its id.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Long updateKeyAfterInsert(Friendship entity, long rowId)
    {
        // The insert's row id equals _id because an INTEGER PRIMARY KEY column aliases SQLite's
        // rowid. For example, the third row inserted into an empty table gets id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Friendship entity)
    {
        // A null entity yields a null key instead of a NullPointerException.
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
        return true;
    }
}
