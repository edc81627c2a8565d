/*
 * Cached child views of one friendship row. They include a top separator that the binder shows or
 * hides separately from the data binding.
 */
package norvalor.tweedb.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RowFriendshipHolder {
    public TextView followStatusView;
    public ImageView avatarView;
    public TextView screenNameView;
    public TextView followNumberView;
    public TextView nameView;
    public TextView followersNumberView;
    public View topSeparator;
}
