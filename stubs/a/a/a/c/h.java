// Stands in for the obfuscated build of greenDAO's QueryBuilder; hands each call on to
// de.greenrobot.dao.query.QueryBuilder.
package a.a.a.c;

import a.a.a.g;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class h<T>
{

    private final QueryBuilder<T> builder;

    public h(QueryBuilder<T> builder)
    {
        this.builder = builder;
    }

    public h<T> a(WhereCondition cond, WhereCondition... more)
    {
        builder.where(cond, more);
        return this;
    }

    /** Orders by the properties, highest first. */
    public h<T> a(g... properties)
    {
        builder.orderDesc(properties);
        return this;
    }

    public h<T> b(int limit)
    {
        builder.limit(limit);
        return this;
    }

    public h<T> a(int offset)
    {
        builder.offset(offset);
        return this;
    }

    public f<T> a()
    {
        return new f<T>(builder.build());
    }

    public c<T> b()
    {
        return new c<T>(builder.buildDelete());
    }

    public List<T> c()
    {
        return builder.list();
    }

    public T d()
    {
        return builder.unique();
    }
}
