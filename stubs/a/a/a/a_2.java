// Stands in for the obfuscated build of greenDAO's AbstractDao; hands each call on to
// de.greenrobot.dao.AbstractDao.
package a.a.a;

import a.a.a.c.f;
import a.a.a.c.h;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

public abstract class a_2<T, K> extends AbstractDao<T, K>
{

    public a_2(a.a.a.b.a_2 config, c_2 session)
    {
        super(config.config, session);
    }

    // The hooks that the DAOs override, under the names they use.

    protected abstract Object a(Object entity);

    protected abstract Object a(Object entity, long rowId);

    protected abstract void a(SQLiteStatement stmt, Object entity);

    protected void b(Object entity)
    {
        super.attachEntity((T) entity);
    }

    protected abstract Object c(Cursor cursor, int offset);

    protected abstract Object d(Cursor cursor, int offset);

    protected abstract boolean a();

    @Override
    protected K getKey(T entity)
    {
        return (K) a(entity);
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId)
    {
        return (K) a(entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity)
    {
        a(stmt, entity);
    }

    @Override
    protected void attachEntity(T entity)
    {
        b(entity);
    }

    @Override
    protected K readKey(Cursor cursor, int offset)
    {
        return (K) c(cursor, offset);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset)
    {
        return (T) d(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset)
    {
        // Only refresh() reads into an existing entity, and the DAOs have no hook for it.
        throw new UnsupportedOperationException();
    }

    @Override
    protected boolean isEntityUpdateable()
    {
        return a();
    }

    // The calls, under the names the tree uses.

    public h<T> g()
    {
        return new h<T>(queryBuilder());
    }

    public f<T> a(String where, Object... args)
    {
        return new f<T>(queryRawCreate(where, args));
    }

    public T c(K key)
    {
        return load(key);
    }

    public long d(T entity)
    {
        return insert(entity);
    }

    public long e(T entity)
    {
        return insertOrReplace(entity);
    }

    public void f(K key)
    {
        deleteByKey(key);
    }

    public void g(T entity)
    {
        update(entity);
    }

    public void a(Iterable<T> entities)
    {
        insertInTx(entities);
    }

    public void b(Iterable<T> entities)
    {
        insertOrReplaceInTx(entities);
    }

    public void c(Iterable<T> entities)
    {
        deleteInTx(entities);
    }

    public void d(Iterable<K> keys)
    {
        deleteByKeyInTx(keys);
    }
}
