/*
 * Cached child views of one account row, stored in the row's tag.
 */
package norvalor.tweedb.ui.items;

import android.widget.ImageView;
import android.widget.TextView;

class AccountItemHolder{
    ImageView avatarView;
    TextView screenNameView;
    TextView nameView;
}
