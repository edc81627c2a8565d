/*
 * Maps KloutUser objects to the KloutUser table for greenDAO's AbstractDao; every column except
 * the key is optional. bindValues skips each null field so it stays NULL in SQL, and both
 * readEntity forms turn each NULL column back into null. A round trip therefore keeps absent
 * values absent instead of turning them into 0. The Date timestamp travels as epoch milliseconds
 * in an INTEGER column.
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
 * DAO for table "KloutUser".
 */
public class KloutUserDao extends AbstractDao<KloutUser, Long>
{

    public static final String TABLENAME = "KloutUser";
    private DaoSession session;

    /**
     * Properties of entity KloutUser.
     */
    public static class Properties
    {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TwitterUserId = new Property(1, Long.class, "twitterUserId", false, "TWITTER_USER_ID");
        public final static Property KloutId = new Property(2, String.class, "kloutId", false, "KLOUT_ID");
        public final static Property KloutScore = new Property(3, Double.class, "kloutScore", false, "KLOUT_SCORE");
        public final static Property KloutLastScoreTimestamp = new Property(4, Date.class, "kloutLastScoreTimestamp", false,
                "KLOUT_LAST_SCORE_TIMESTAMP");
    }

    public KloutUserDao(DaoConfig config, DaoSession session)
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
        // No column carries a NOT NULL constraint, which is what lets bindValues leave any of them
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "'KloutUser' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TWITTER_USER_ID' INTEGER," + // 1: twitterUserId
                "'KLOUT_ID' TEXT," + // 2: kloutId
                "'KLOUT_SCORE' REAL," + // 3: kloutScore
                "'KLOUT_LAST_SCORE_TIMESTAMP' INTEGER);"); // 4: kloutLastScoreTimestamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'KloutUser'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KloutUser entity)
    {
        // With five skippable fields, a reused statement would otherwise keep a previous row's
        // value. For example, it would keep the last score when this entity's score is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        Long twitterUserId = entity.getTwitterUserId();
        if (twitterUserId != null)
        {
            stmt.bindLong(2, twitterUserId);
        }

        String kloutId = entity.getKloutId();
        if (kloutId != null)
        {
            stmt.bindString(3, kloutId);
        }

        Double kloutScore = entity.getKloutScore();
        if (kloutScore != null)
        {
            // The score goes into a REAL column through bindDouble, so its fractional part is
            // kept.
            stmt.bindDouble(4, kloutScore);
        }

        Date kloutLastScoreTimestamp = entity.getKloutLastScoreTimestamp();
        if (kloutLastScoreTimestamp != null)
        {
            // A Date is stored as its getTime() milliseconds; for example, new Date(1000) binds
            // 1000 and reads back as the same instant.
            stmt.bindLong(5, kloutLastScoreTimestamp.getTime());
        }
    }

    @Override
    protected void attachEntity(KloutUser entity)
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
    public KloutUser readEntity(Cursor cursor, int offset)
    {
        // Each column is read at offset plus its ordinal and checked with isNull first, because
        // the primitive getLong and getDouble cannot return null.
        KloutUser entity = new KloutUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // twitterUserId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // kloutId
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // kloutScore
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // kloutLastScoreTimestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KloutUser entity, int offset)
    {
        // Overwrites every field from the row, the key included, so an existing entity can be
        // reloaded in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTwitterUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setKloutId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKloutScore(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setKloutLastScoreTimestamp(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected Long updateKeyAfterInsert(KloutUser entity, long rowId)
    {
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT, so the insert's row id is the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KloutUser entity)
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
