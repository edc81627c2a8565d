package norvalor.tweetdb;

import a.a.a.a_2;
import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "TweeUsers".
 */
public class TweeUserDao extends a_2<TweeUser, Long>
{

    public static final String TABLENAME = "TweeUsers";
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
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g UserId = new g(1, long.class, "userId", false, "USER_ID");
        public final static g Added = new g(2, boolean.class, "added", false, "ADDED");
        public final static g Follower = new g(3, boolean.class, "follower", false, "FOLLOWER");
        public final static g AccountId = new g(4, long.class, "accountId", false, "ACCOUNT_ID");
        public final static g GroupId = new g(5, long.class, "groupId", false, "GROUP_ID");
    }

    // Untyped overrides that delegate to the typed methods below.
    @Override
    public Object a(Object o)
    {
        return getKey((TweeUser) o);
    }

    @Override
    protected Object a(Object o, long rowId)
    {
        return updateKey((TweeUser) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o)
    {
        bindValues(stmt, (TweeUser) o);
    }

    @Override
    protected void b(Object o)
    {
        attachSession((TweeUser) o);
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

    public TweeUserDao(a.a.a.b.a_2 config, DaoSession session)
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

    protected void bindValues(SQLiteStatement stmt, TweeUser entity)
    {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.isAdded() ? 1L : 0L);
        stmt.bindLong(4, entity.getFollower() ? 1L : 0L);
        stmt.bindLong(5, entity.getAccountId());
        stmt.bindLong(6, entity.getGroupId());
    }

    protected void attachSession(TweeUser entity)
    {
        super.b(entity);
        entity.attach(this.session);
    }

    public Long readId(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public TweeUser readEntity(Cursor cursor, int offset)
    {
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

    protected Long updateKey(TweeUser entity, long rowId)
    {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(TweeUser entity)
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
