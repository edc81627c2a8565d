/*
 * Maps TweeGroup entities to the TweeGroup table. Static methods create and drop the table,
 * bindValues fills parameters 1 to 5, readEntity reads columns offset to offset+4, and the
 * generated id is copied back after insert. The date is kept as epoch milliseconds in an INTEGER
 * column: getTime converts it on write and new Date converts it back on read. Every column except
 * _id is nullable, so each field is bound and read only when present.
 */
package norvalor.tweetdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "TweeGroup".
 */
public class TweeGroupDao extends AbstractDao<TweeGroup, Long>
{

    public static final String TABLENAME = "TweeGroup";
    /**
     * Session from the constructor. attachEntity passes it to every group that is loaded or
     * inserted.
     */
    private DaoSession session;

    /**
     * Properties of entity TweeGroup.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 4 follow the createTable column order and the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Date.class, but the column type is INTEGER, because the value travels as
         * milliseconds.
         */
        public final static Property Date = new Property(1, Date.class, "date", false, "DATE");
        public final static Property AddedTotal = new Property(2, Integer.class, "addedTotal", false, "ADDED_TOTAL");
        public final static Property RemovedTotal = new Property(3, Integer.class, "removedTotal", false, "REMOVED_TOTAL");
        public final static Property FollowTotal = new Property(4, Integer.class, "followTotal", false, "FOLLOW_TOTAL");
    }

    public TweeGroupDao(DaoConfig config, DaoSession session)
    {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // An empty constraint gives a plain CREATE TABLE, which is the form
        // DaoMaster.DevOpenHelper.onCreate requests.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'TweeGroup' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DATE' INTEGER," + // 1: date
                "'ADDED_TOTAL' INTEGER," + // 2: addedTotal
                "'REMOVED_TOTAL' INTEGER," + // 3: removedTotal
                "'FOLLOW_TOTAL' INTEGER);"); // 4: followTotal
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TweeGroup'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TweeGroup entity)
    {
        // Every parameter is bound conditionally, so clearing keeps a null field from reusing the
        // previous row's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT _id.
        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null)
        {
            // Stored as milliseconds since the epoch. For example, a Date one second after the
            // epoch is written as 1000.
            stmt.bindLong(2, date.getTime());
        }

        Integer addedTotal = entity.getAddedTotal();
        if (addedTotal != null)
        {
            // The Integer unboxes to long for bindLong. A null total is left unbound and stored as
            // NULL.
            stmt.bindLong(3, addedTotal);
        }

        Integer removedTotal = entity.getRemovedTotal();
        if (removedTotal != null)
        {
            stmt.bindLong(4, removedTotal);
        }

        Integer followTotal = entity.getFollowTotal();
        if (followTotal != null)
        {
            stmt.bindLong(5, followTotal);
        }
    }

    @Override
    protected void attachEntity(TweeGroup entity)
    {
        super.attachEntity(entity);
        entity.attach(this.session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Column offset + 0 is _id. A NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TweeGroup readEntity(Cursor cursor, int offset)
    {
        // Rebuilds the date from the stored milliseconds, so 1000 becomes a Date 1000 ms after the
        // epoch. Totals are read with getInt, and any NULL column becomes a null field.
        TweeGroup entity = new TweeGroup( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // addedTotal
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // removedTotal
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // followTotal
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TweeGroup entity, int offset)
    {
        // Only refresh() reads into an existing entity, and TweeGroup can set only its id.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Long updateKeyAfterInsert(TweeGroup entity, long rowId)
    {
        // For this INTEGER PRIMARY KEY table the row id equals _id, so the entity receives its new
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TweeGroup entity)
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
        // Lets update() rewrite existing TweeGroup rows.
        return true;
    }
}
