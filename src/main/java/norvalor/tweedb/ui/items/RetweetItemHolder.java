/*
 * Cached child views of one retweet row, stored in the row's tag.
 */
package norvalor.tweedb.ui.items;

import android.widget.ImageView;
import android.widget.TextView;

class RetweetItemHolder {
    TextView textView;
    TextView dateView;
    ImageView avatarView;
}
