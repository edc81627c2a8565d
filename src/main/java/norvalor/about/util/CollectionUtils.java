/*
 * Null-tolerant emptiness checks on collections, used by HttpMethod to skip absent parameter
 * lists.
 */
package norvalor.about.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

public class CollectionUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);



    /**
     * A null collection counts as empty; isNotEmpty returns the exact opposite.
     */
    public static boolean isEmpty(Collection<? extends Object> collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(Collection<? extends Object> collection) {
        return collection != null && collection.size() > 0;
    }
}
