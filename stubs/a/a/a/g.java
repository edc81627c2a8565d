// Stands in for the obfuscated build of greenDAO's Property; hands each call on to
// de.greenrobot.dao.Property.
package a.a.a;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Collection;

public class g extends Property
{

    /** The column name. */
    public final String e_2;

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName)
    {
        super(ordinal, type, name, primaryKey, columnName);
        this.e_2 = columnName;
    }

    public WhereCondition a(Object value)
    {
        return eq(value);
    }

    public WhereCondition a(Collection<?> values)
    {
        return in(values);
    }

    public WhereCondition a(Object... values)
    {
        return in(values);
    }
}
