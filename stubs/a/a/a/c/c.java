// Stands in for the obfuscated build of greenDAO's DeleteQuery; hands each call on to
// de.greenrobot.dao.query.DeleteQuery.
package a.a.a.c;

import de.greenrobot.dao.query.DeleteQuery;

public class c<T>
{

    private final DeleteQuery<T> query;

    public c(DeleteQuery<T> query)
    {
        this.query = query;
    }

    public void a(int index, Object value)
    {
        query.setParameter(index, value);
    }

    public c<T> b()
    {
        return new c<T>(query.forCurrentThread());
    }

    public void c()
    {
        query.executeDeleteWithoutDetachingEntities();
    }
}
