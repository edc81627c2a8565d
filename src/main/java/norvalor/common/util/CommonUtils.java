/*
 * Static checks that a string has non-whitespace text or a collection has elements; both return
 * false for null.
 */
package norvalor.common.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

public class CommonUtils {


    /**
     * Whitespace counts as blank: "  " trims to "" and gives false.
     */
    public static boolean isNotBlank(String s) {
        return s != null && !"".equals(s.trim());
    }



    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);



    public static boolean isNotEmpty(Collection<? extends Object> c) {
        return c != null && c.size() > 0;
    }

}
