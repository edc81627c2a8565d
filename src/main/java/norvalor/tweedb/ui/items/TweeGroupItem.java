/*
 * Wraps a TweeGroup with two date formats: the friendship header reads dateFormat, and textFormat
 * drives toString. Sorting uses compareByDate, so a sorted list puts the highest group id first.
 * Both formats and the group must be set before toString or any comparison, since these use them
 * without null checks.
 */
package norvalor.tweedb.ui.items;

import norvalor.tweetdb.TweeGroup;

import java.text.SimpleDateFormat;

public class TweeGroupItem implements Comparable<TweeGroupItem> {
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat textFormat;
    private TweeGroup group;

    @Override
    public int compareTo(TweeGroupItem other) {
        return compareByDate(other);
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setTextFormat(SimpleDateFormat textFormat) {
        this.textFormat = textFormat;
    }

    @Override
    public String toString() {
        return textFormat.format(group.getDate());
    }

    public TweeGroup getGroup() {
        return group;
    }

    public void setGroup(TweeGroup group) {
        this.group = group;
    }

    // Orders groups by descending id
    public int compareByDate(TweeGroupItem other) {
        return other.getGroup().getId().compareTo(group.getId());
    }
}
