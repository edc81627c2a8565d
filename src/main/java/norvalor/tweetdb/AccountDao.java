package norvalor.tweetdb;

import a.a.a.a_2;
import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Account".
 */
public class AccountDao extends a_2<Account, Long>
{

    public static final String TABLENAME = "Account";
    private DaoSession session;

    /**
     * Properties of entity Account.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 3 must stay in step with the column order in createTable, the bind indices
         * minus one, and the cursor offsets in readEntity.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g UserId = new g(1, long.class, "userId", false, "USER_ID");
        public final static g Token = new g(2, String.class, "token", false, "TOKEN");
        public final static g TokenSecret = new g(3, String.class, "tokenSecret", false, "TOKEN_SECRET");
    }

    // Untyped overrides that delegate to the typed methods below.
    @Override
    public Object a(Object o)
    {
        return getKey((Account) o);
    }

    @Override
    protected Object a(Object o, long rowId)
    {
        return updateKey((Account) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o)
    {
        bindValues(stmt, (Account) o);
    }

    @Override
    protected void b(Object o)
    {
        attachSession((Account) o);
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

    public AccountDao(a.a.a.b.a_2 config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // When ifNotExists is true, an existing table is left as it is instead of causing an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'Account' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'TOKEN' TEXT NOT NULL ," + // 2: token
                "'TOKEN_SECRET' TEXT NOT NULL );"); // 3: tokenSecret
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Account'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Account entity)
    {
        // Clear first so that a null id does not leave the previous row's id bound on a reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL is sent and SQLite assigns the next
        // AUTOINCREMENT key.
        if (id != null)
        {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // token and tokenSecret are bound without a null check, and bindString rejects null. Both
        // must be set before writing, which also matches the NOT NULL columns.
        stmt.bindString(3, entity.getToken());
        stmt.bindString(4, entity.getTokenSecret());
    }

    protected void attachSession(Account entity)
    {
        super.b(entity);
        entity.attach(this.session);
    }

    public Long readId(Cursor cursor, int offset)
    {
        // offset is this entity's first column in the cursor row, and offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Account readEntity(Cursor cursor, int offset)
    {
        Account entity = new Account( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.getString(offset + 2), // token
                cursor.getString(offset + 3) // tokenSecret
        );
        return entity;
    }

    protected Long updateKey(Account entity, long rowId)
    {
        // Writes the database-assigned row id back into the entity. For example, rowId 7 makes
        // getId() return 7.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Account entity)
    {
        // A null entity gives a null key instead of throwing.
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
