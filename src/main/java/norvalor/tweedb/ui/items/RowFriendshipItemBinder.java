/*
 * Creates and fills friendship rows from FriendshipRow data. bindRow looks up the holder cached in
 * the view's tag and sets the follow badge, the names, the two optional note counters and the
 * avatar. Last, it attaches a click listener that opens the avatar full screen.
 * setTopSeparatorVisible works on the same holder, so it can be called before or after bindRow on
 * the same view.
 */
package norvalor.tweedb.ui.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.ViewInflater;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.util.ImageVariant;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RowFriendshipItemBinder extends ViewInflater {

    public static View createView(Context context, ViewGroup parent) {
        return inflateView(context, parent, "RowFriendshipItem", R.layout.item_row_friendship);
    }

    public static void bindRow(View view, FriendshipRow row) {
        RowFriendshipHolder holder = getHolder(view);
        int followDelta = row.getFollowDelta();
        // The badge colour follows the sign of the delta, and only the sign matters, not the size.
        // A delta of 2 shows a green "+1", and a delta of -5 shows a red "-1".
        if (followDelta == 0) {
            holder.followStatusView.setVisibility(View.GONE);
        } else {
            holder.followStatusView.setVisibility(View.VISIBLE);
            if (followDelta > 0) {
                holder.followStatusView.setTextColor(view.getResources().getColor(R.color.darked_green));
            } else {
                holder.followStatusView.setTextColor(view.getResources().getColor(R.color.darked_red));
            }
        }
        // The text is set even when the badge is hidden; with a delta of 0 it becomes "-1" but
        // stays invisible.
        holder.followStatusView.setText(followDelta > 0 ? "+1" : "-1");

        // The url branch below later either starts an image load into this same view or sets a
        // null bitmap, which replaces this drawable.
        holder.avatarView.setImageDrawable(row.getAvatarDrawable());
        String screenName = row.getScreenName();
        // A row with neither a full name nor a screen name shows its user id as a hashtag.
        if (TextUtils.isEmpty(row.getFullName()) && TextUtils.isEmpty(screenName)) {
            holder.nameView.setText("");
            holder.screenNameView.setText(AppUtils.hashtagOf(row.getUserId()));
        } else {
            // This branch runs when at least one name is present, so screenName may still be empty
            // and goes to toMention as it is.
            holder.screenNameView.setText(AppUtils.toMention(screenName));
            holder.nameView.setText(row.getFullName());
        }

        String fwNote = row.getFwNote();
        // Each note counter is hidden when empty and otherwise prefixed: an fwNote of "120" shows
        // "FW:120". Visibility is set in both branches so recycled rows stay correct.
        if (TextUtils.isEmpty(fwNote)) {
            holder.followNumberView.setVisibility(View.GONE);
        } else {
            holder.followNumberView.setVisibility(View.VISIBLE);
            holder.followNumberView.setText("FW:" + fwNote);
        }

        String flNote = row.getFlNote();
        if (TextUtils.isEmpty(flNote)) {
            holder.followersNumberView.setVisibility(View.GONE);
        } else {
            holder.followersNumberView.setVisibility(View.VISIBLE);
            holder.followersNumberView.setText("FL:" + flNote);
        }

        String url = row.getAvatarUrl();
        if (AppUtils.isNotBlank(url)) {
            url = AppUtils.replaceVariantSuffix(url, ImageVariant.BIGGER);
            ImageLoader.getInstance().displayImage(url, holder.avatarView);
        } else {
            holder.avatarView.setImageBitmap(null);
        }

        // Each call binds a new listener, replacing the one from the row's previous data. When
        // tapped, it reads the row's unrewritten avatar url.
        holder.avatarView.setOnClickListener(new UserAvatarClickListener(row));
    }

    public static void setTopSeparatorVisible(View view, boolean visible) {
        RowFriendshipHolder holder = getHolder(view);
        holder.topSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static RowFriendshipHolder getHolder(View view) {
        RowFriendshipHolder holder;
        if (view.getTag() instanceof RowFriendshipHolder) {
            holder = (RowFriendshipHolder) view.getTag();
        } else {
            holder = new RowFriendshipHolder();
            holder.followStatusView = (TextView) view.findViewById(R.id.followStatusTextView);
            holder.avatarView = (ImageView) view.findViewById(R.id.avatarImageView);
            holder.screenNameView = (TextView) view.findViewById(R.id.screenNameTextView);
            holder.nameView = (TextView) view.findViewById(R.id.nameTextView);
            holder.followNumberView = (TextView) view.findViewById(R.id.followNumberTextView);
            holder.followersNumberView = (TextView) view.findViewById(R.id.followersNumberTextView);
            holder.topSeparator = view.findViewById(R.id.topSeparator);
            view.setTag(holder);
        }
        return holder;
    }

    public static boolean isHolder(View view) {
        return view != null && view.getTag() instanceof RowFriendshipHolder;
    }
}
