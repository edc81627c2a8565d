/*
 * A compound header view for one TweeGroup of friendship changes. Both constructors inflate the
 * header layout into this LinearLayout and cache its four text views. setData then shows the
 * group's date, formatted with the item's own SimpleDateFormat, along with a removed-count badge,
 * an added-count badge and the follow total. Each badge is hidden when its count is null or not
 * positive.
 */
package norvalor.tweedb.ui.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweetdb.TweeGroup;

public class HeaderFriendshipItem extends LinearLayout {

    private TextView dateTextView;
    private TextView totalFollowTextView;
    private TextView minusFollowTextView;
    private TextView plusFollowTextView;

    public HeaderFriendshipItem(Context context) {
        super(context);
        initViews(context);
    }

    public HeaderFriendshipItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        li.inflate(R.layout.item_header_friendship, this, true);
        dateTextView = (TextView) findViewById(R.id.dateTimeTextView);
        totalFollowTextView = (TextView) findViewById(R.id.totalFollowTextView);
        minusFollowTextView = (TextView) findViewById(R.id.minusFollowTextView);
        plusFollowTextView = (TextView) findViewById(R.id.plusFollowTextView);
    }

    public void setData(TweeGroupItem tweeGroupItem) {
        TweeGroup tweeGroup = tweeGroupItem.getGroup();
        dateTextView.setText(tweeGroupItem.getDateFormat().format(tweeGroup.getDate()));

        Integer removedTotal = tweeGroup.getRemovedTotal();
        // Both branches set visibility because the view may be reused. A removed total of 3 shows
        // the formatted minus string, while 0 or null hides the badge.
        if (removedTotal != null && removedTotal.intValue() > 0) {
            minusFollowTextView.setVisibility(View.VISIBLE);
            String minusString = String.format(getContext().getString(R.string.minus_format),removedTotal);
            minusFollowTextView.setText(minusString);
        } else {
            minusFollowTextView.setVisibility(View.GONE);
        }

        Integer addedTotal = tweeGroup.getAddedTotal();
        if (addedTotal !=null && addedTotal.intValue() > 0){
            plusFollowTextView.setVisibility(View.VISIBLE);
            String plusString = String.format(getContext().getString(R.string.plus_format),addedTotal);
            plusFollowTextView.setText(plusString);
        }else{
            plusFollowTextView.setVisibility(View.GONE);
        }

        // The total has no null or zero check and is always shown.
        String totalString = String.format(getContext().getString(R.string.tot_abbr_format),tweeGroup.getFollowTotal());
        totalFollowTextView.setText(totalString);
    }
}
