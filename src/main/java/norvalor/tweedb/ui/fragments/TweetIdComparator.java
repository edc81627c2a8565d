/*
 * Orders tweets by id from highest to lowest for RetweetSaveTask's sort.
 */
package norvalor.tweedb.ui.fragments;

import com.norvalor.io.twitter.model.Tweet;

import java.util.Comparator;

class TweetIdComparator implements Comparator {

    final RetweetSaveTask task;

    TweetIdComparator(RetweetSaveTask task) {
        this.task = task;
    }

    @Override public int compare(final Object lhs, final Object rhs) {
        return compareById((Tweet) lhs, (Tweet) rhs);
    }

    public int compareById(Tweet lhs, Tweet rhs) {
        // Negating the ascending result reverses the order, e.g. ids 3 and 8 give a positive
        // value, so 8 sorts first.
        return Long.valueOf(lhs.getId()).compareTo(Long.valueOf(rhs.getId())) * -1;
    }
}
