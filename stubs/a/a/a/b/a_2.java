// Stands in for the obfuscated build of greenDAO's DaoConfig; hands each call on to
// de.greenrobot.dao.internal.DaoConfig.
package a.a.a.b;

import a.a.a.a.d;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class a_2
{

    public final DaoConfig config;

    public a_2(SQLiteDatabase db, Class<? extends a.a.a.a_2<?, ?>> daoClass)
    {
        this(new DaoConfig(db, daoClass));
    }

    private a_2(DaoConfig config)
    {
        this.config = config;
    }

    public a_2 a()
    {
        return new a_2(config.clone());
    }

    public void a(d type)
    {
        config.initIdentityScope(IdentityScopeType.valueOf(type.name()));
    }
}
