package norvalor.promo;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Helper class to convert dp to px
 *
 */
class DisplayUtils
{
    public static int dpToPx(int dp, Activity activity)
    {
        // The cast truncates: at density 1.5, 50 dp gives 75 px.
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
