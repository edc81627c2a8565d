/*
 * Maps Account objects to the Account table for greenDAO's AbstractDao. createTable and dropTable
 * manage the schema, and bindValues writes an entity into an insert or update statement. readKey
 * and both readEntity methods turn a cursor row back into an entity. Column order is shared by
 * Properties, the CREATE TABLE statement, the bind indexes and the cursor offsets, so all four
 * must change together.
 */
package norvalor.tweetdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Account".
 */
public class AccountDao extends AbstractDao<Account, Long>
{

    public static final String TABLENAME = "Account";
    private DaoSession session;

    /**
     * Properties of entity Account.
     */
    public static class Properties
    {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property TokenSecret = new Property(3, String.class, "tokenSecret", false, "TOKEN_SECRET");
    }

    public AccountDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'Account' (...),
        // so running it against an existing schema does nothing instead of failing.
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

    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity)
    {
        // The statement can be reused for several rows. Clearing first makes a skipped id bind as
        // NULL instead of keeping the last row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            // Bind indexes are 1-based, one above the Properties ordinal. When id is null,
            // parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // Token and token secret are bound unconditionally. Android's bindString rejects null with
        // IllegalArgumentException, matching the NOT NULL columns.
        stmt.bindString(3, entity.getToken());
        stmt.bindString(4, entity.getTokenSecret());
    }

    @Override
    protected void attachEntity(Account entity)
    {
        super.attachEntity(entity);
        entity.attach(this.session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // offset is where this entity's columns start in the row, and _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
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

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset)
    {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setToken(cursor.getString(offset + 2));
        entity.setTokenSecret(cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId)
    {
        // _id is an INTEGER PRIMARY KEY, so the row id returned by the insert is the new _id. For
        // example, rowId 7 gives the entity id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity)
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
    protected boolean isEntityUpdateable()
    {
        return true;
    }
}
