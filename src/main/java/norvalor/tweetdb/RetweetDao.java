/*
 * Maps Retweet objects to the Retweet table for greenDAO's AbstractDao, using the tweet id as the
 * primary key instead of a generated _id. bindValues writes the eight nullable fields in
 * Properties order and leaves null ones unbound. readEntity builds a new entity from a cursor row,
 * and after an insert the row id is written back as the tweet id.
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
 * DAO for table "Retweet".
 */
public class RetweetDao extends AbstractDao<Retweet, Long>
{

    public static final String TABLENAME = "Retweet";
    private DaoSession session;

    /**
     * Properties of entity Retweet.
     */
    public static class Properties
    {
        /**
         * Ordinal 0 is the key. The ordinals match the CREATE TABLE order and the cursor offsets,
         * so reordering one means reordering all.
         */
        public final static Property TweetId = new Property(0, Long.class, "tweetId", true, "TWEET_ID");
        public final static Property InReplyToScreenName = new Property(1, String.class, "inReplyToScreenName", false, "IN_REPLY_TO_SCREEN_NAME");
        public final static Property InReplyToScreenId = new Property(2, Long.class, "inReplyToScreenId", false, "IN_REPLY_TO_SCREEN_ID");
        public final static Property RetweetCount = new Property(3, Long.class, "retweetCount", false, "RETWEET_COUNT");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property CreatedAt = new Property(6, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property AccountId = new Property(7, Long.class, "accountId", false, "ACCOUNT_ID");
    }

    public RetweetDao(DaoConfig config, DaoSession session)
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
        // TWEET_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's rowid. A
        // bound tweet id becomes the row id, and a NULL one makes SQLite pick a value, which may
        // reuse one freed by a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'Retweet' (" +
                "'TWEET_ID' INTEGER PRIMARY KEY ," + // 0: tweetId
                "'IN_REPLY_TO_SCREEN_NAME' TEXT," + // 1: inReplyToScreenName
                "'IN_REPLY_TO_SCREEN_ID' INTEGER," + // 2: inReplyToScreenId
                "'RETWEET_COUNT' INTEGER," + // 3: retweetCount
                "'TEXT' TEXT," + // 4: text
                "'USER_ID' INTEGER," + // 5: userId
                "'CREATED_AT' INTEGER," + // 6: createdAt
                "'ACCOUNT_ID' INTEGER);"); // 7: accountId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Retweet'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Retweet entity)
    {
        // Any of the eight parameters may be skipped. Clearing stops a reused statement from
        // carrying the prior row's values into this one.
        stmt.clearBindings();

        Long tweetId = entity.getTweetId();
        if (tweetId != null)
        {
            // A supplied tweet id is inserted as the key, so a plain insert of a tweet id already
            // stored hits the primary key constraint.
            stmt.bindLong(1, tweetId);
        }

        String inReplyToScreenName = entity.getInReplyToScreenName();
        if (inReplyToScreenName != null)
        {
            stmt.bindString(2, inReplyToScreenName);
        }

        Long inReplyToScreenId = entity.getInReplyToScreenId();
        if (inReplyToScreenId != null)
        {
            stmt.bindLong(3, inReplyToScreenId);
        }

        Long retweetCount = entity.getRetweetCount();
        if (retweetCount != null)
        {
            stmt.bindLong(4, retweetCount);
        }

        String text = entity.getText();
        if (text != null)
        {
            stmt.bindString(5, text);
        }

        Long userId = entity.getUserId();
        if (userId != null)
        {
            stmt.bindLong(6, userId);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null)
        {
            // Dates go in as milliseconds since the epoch; for example, a createdAt of new Date(0)
            // binds 0.
            stmt.bindLong(7, createdAt.getTime());
        }

        Long accountId = entity.getAccountId();
        if (accountId != null)
        {
            // The account id comes from the constructor or Retweet.setAccount; null leaves
            // ACCOUNT_ID as NULL.
            stmt.bindLong(8, accountId);
        }
    }

    @Override
    protected void attachEntity(Retweet entity)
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
    public Retweet readEntity(Cursor cursor, int offset)
    {
        // Each column is tested with isNull before its getter, because the primitive getLong
        // cannot return null for the Long fields. CREATED_AT is rebuilt with new Date(millis).
        Retweet entity = new Retweet( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tweetId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // inReplyToScreenName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // inReplyToScreenId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // retweetCount
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userId
                cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // createdAt
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // accountId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Retweet entity, int offset)
    {
        // Only refresh() reads into an existing entity, and Retweet cannot set its account id.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Long updateKeyAfterInsert(Retweet entity, long rowId)
    {
        // Because TWEET_ID aliases the rowid, rowId equals the bound tweet id when one was given;
        // for example, inserting tweet 42 returns 42. This only changes the entity when SQLite
        // picked the key.
        entity.setTweetId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Retweet entity)
    {
        // The tweet id is the key, so this returns null for a null entity or for one not yet
        // inserted without a tweet id.
        if (entity != null)
        {
            return entity.getTweetId();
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
