// Stands in for the obfuscated build of greenDAO's Query; hands each call on to
// de.greenrobot.dao.query.Query.
package a.a.a.c;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class f<T>
{

    private final Query<T> query;

    public f(Query<T> query)
    {
        this.query = query;
    }

    public f<T> b()
    {
        return new f<T>(query.forCurrentThread());
    }

    public List<T> c()
    {
        return query.list();
    }
}
