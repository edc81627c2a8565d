package norvalor.tweetdb;

import a.a.a.a_2;
import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Friendship".
 */
public class FriendshipDao extends a_2<Friendship, Long>
{

    public static final String TABLENAME = "Friendship";
    private DaoSession session;

    /**
     * Properties of entity Friendship.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 3 follow the createTable column order and the readEntity offsets. FOLLOWER
         * is a boolean kept as INTEGER.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g UserId = new g(1, long.class, "userId", false, "USER_ID");
        public final static g Follower = new g(2, boolean.class, "follower", false, "FOLLOWER");
        public final static g AccountId = new g(3, long.class, "accountId", false, "ACCOUNT_ID");
    }

    // Untyped overrides that delegate to the typed methods below.
    @Override
    public Object a(Object o)
    {
        return getKey((Friendship) o);
    }

    @Override
    protected Object a(Object o, long rowId)
    {
        return updateKey((Friendship) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o)
    {
        bindValues(stmt, (Friendship) o);
    }

    @Override
    protected void b(Object o)
    {
        attachSession((Friendship) o);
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

    public FriendshipDao(a.a.a.b.a_2 config, DaoSession session)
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
        // In SQLite, dropping the table also removes IDX_Friendship_FOLLOWER.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Friendship'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Friendship entity)
    {
        // Clear first so that a null id does not reuse the id bound for the previous row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // true is written as 1 and false as 0.
        stmt.bindLong(3, entity.getFollower() ? 1L : 0L);
        stmt.bindLong(4, entity.getAccountId());
    }

    protected void attachSession(Friendship entity)
    {
        super.b(entity);
        entity.attach(this.session);
    }

    public Long readId(Cursor cursor, int offset)
    {
        // offset + 0 is the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Friendship readEntity(Cursor cursor, int offset)
    {
        // Any nonzero FOLLOWER value reads back as true, so 2 counts the same as 1.
        Friendship entity = new Friendship( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.getShort(offset + 2) != 0, // follower
                cursor.getLong(offset + 3) // accountId
        );
        return entity;
    }

    protected Long updateKey(Friendship entity, long rowId)
    {
        // Puts the generated row id into the entity.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Friendship entity)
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
    protected boolean a()
    {
        return true;
    }
}
