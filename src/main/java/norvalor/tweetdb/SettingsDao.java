/*
 * Maps Settings entities to the Settings table for greenDAO. Static methods create and drop the
 * table, and the instance methods convert between rows and entities. bindValues writes an entity
 * as statement parameters 1 to 4, readEntity builds a new entity from columns offset to offset+3,
 * and updateKeyAfterInsert copies the generated row id back onto the entity. Entities that are
 * loaded or inserted are attached to the session passed at construction.
 */
package norvalor.tweetdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Settings".
 */
public class SettingsDao extends AbstractDao<Settings, Long>
{

    public static final String TABLENAME = "Settings";
    /**
     * Session from the constructor, handed to each entity in attachEntity.
     */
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
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property OwnerId = new Property(3, Long.class, "ownerId", false, "OWNER_ID");
    }

    public SettingsDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails if the table
        // already exists.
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
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Settings'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Settings entity)
    {
        // Every parameter is bound conditionally, so clearing keeps a null field from reusing the
        // previous row's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, which is NULL, so AUTOINCREMENT assigns the next
        // _id on insert.
        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        // KEY, VALUE and OWNER_ID are nullable columns, so a null field is stored as SQL NULL.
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

    @Override
    protected void attachEntity(Settings entity)
    {
        super.attachEntity(entity);
        // Gives the entity the session that was passed to this DAO's constructor.
        entity.attach(this.session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Column offset + 0 is _id. A NULL there yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Settings readEntity(Cursor cursor, int offset)
    {
        // Each column is read at offset plus its ordinal, so the same code works when these
        // columns start later in a joined row. NULL columns become null fields.
        Settings entity = new Settings( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ownerId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Settings entity, int offset)
    {
        // Only refresh() reads into an existing entity, and Settings cannot set its key or owner id.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Long updateKeyAfterInsert(Settings entity, long rowId)
    {
        // Stores SQLite's row id on the entity so that later updates and deletes address this row.
        // For an INTEGER PRIMARY KEY AUTOINCREMENT column the row id is _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Settings entity)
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
        // Allows update() to rewrite existing Settings rows.
        return true;
    }
}
