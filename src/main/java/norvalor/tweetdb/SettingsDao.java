package norvalor.tweetdb;

import a.a.a.a_2;
import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Settings".
 */
public class SettingsDao extends a_2<Settings, Long>
{

    public static final String TABLENAME = "Settings";
    private DaoSession session;

    /**
     * Properties of entity Settings.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 3 follow the createTable column order and the readEntity offsets. OWNER_ID
         * is the id of the Account that the setting belongs to.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Key = new g(1, String.class, "key", false, "KEY");
        public final static g Value = new g(2, String.class, "value", false, "VALUE");
        public final static g OwnerId = new g(3, Long.class, "ownerId", false, "OWNER_ID");
    }

    // Untyped overrides that delegate to the typed methods below.
    @Override
    public Object a(Object o)
    {
        return getKey((Settings) o);
    }

    @Override
    protected Object a(Object o, long rowId)
    {
        return updateKey((Settings) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o)
    {
        bindValues(stmt, (Settings) o);
    }

    @Override
    protected void b(Object o)
    {
        attachSession((Settings) o);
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

    public SettingsDao(a.a.a.b.a_2 config, DaoSession session)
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
        db.execSQL("CREATE TABLE " + constraint + "'Settings' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'KEY' TEXT," + // 1: key
                "'VALUE' TEXT," + // 2: value
                "'OWNER_ID' INTEGER);"); // 3: ownerId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Settings'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Settings entity)
    {
        // Every parameter is bound conditionally, so clearing keeps a null field from reusing the
        // previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null)
        {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null)
        {
            stmt.bindString(3, value);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null)
        {
            stmt.bindLong(4, ownerId);
        }
    }

    protected void attachSession(Settings entity)
    {
        super.b(entity);
        entity.attach(this.session);
    }

    public Long readId(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Settings readEntity(Cursor cursor, int offset)
    {
        Settings entity = new Settings( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ownerId
        );
        return entity;
    }

    protected Long updateKey(Settings entity, long rowId)
    {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Settings entity)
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
