// Stands in for the obfuscated build of greenDAO's AbstractDaoSession; hands each call on to
// de.greenrobot.dao.AbstractDaoSession.
package a.a.a;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

public class c_2 extends AbstractDaoSession
{

    public c_2(SQLiteDatabase db)
    {
        super(db);
    }

    protected <T> void a(Class<T> entityClass, a_2<T, ?> dao)
    {
        registerDao(entityClass, dao);
    }
}
