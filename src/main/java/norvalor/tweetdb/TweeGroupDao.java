package norvalor.tweetdb;

import a.a.a.a_2;
import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "TweeGroup".
 */
public class TweeGroupDao extends a_2<TweeGroup, Long>
{

    public static final String TABLENAME = "TweeGroup";
    private DaoSession session;

    /**
     * Properties of entity TweeGroup.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 4 follow the createTable column order and the readEntity offsets.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Date = new g(1, Date.class, "date", false, "DATE");
        public final static g AddedTotal = new g(2, Integer.class, "addedTotal", false, "ADDED_TOTAL");
        public final static g RemovedTotal = new g(3, Integer.class, "removedTotal", false, "REMOVED_TOTAL");
        public final static g FollowTotal = new g(4, Integer.class, "followTotal", false, "FOLLOW_TOTAL");
    }

    // Untyped overrides that delegate to the typed methods below.
    @Override
    public Object a(Object o)
    {
        return getKey((TweeGroup) o);
    }

    @Override
    protected Object a(Object o, long rowId)
    {
        return updateKey((TweeGroup) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o)
    {
        bindValues(stmt, (TweeGroup) o);
    }

    @Override
    protected void b(Object o)
    {
        attachSession((TweeGroup) o);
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

    public TweeGroupDao(a.a.a.b.a_2 config, DaoSession session)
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

    protected void bindValues(SQLiteStatement stmt, TweeGroup entity)
    {
        // Every parameter is bound conditionally, so clearing keeps a null field from reusing the
        // previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null)
        {
            stmt.bindLong(2, date.getTime());
        }

        Integer addedTotal = entity.getAddedTotal();
        if (addedTotal != null)
        {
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

    protected void attachSession(TweeGroup entity)
    {
        super.b(entity);
        entity.attach(this.session);
    }

    public Long readId(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public TweeGroup readEntity(Cursor cursor, int offset)
    {
        TweeGroup entity = new TweeGroup( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // addedTotal
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // removedTotal
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // followTotal
        );
        return entity;
    }

    protected Long updateKey(TweeGroup entity, long rowId)
    {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(TweeGroup entity)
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
