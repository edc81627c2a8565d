/*
 * Cached text view of one letter header row, kept in the row's tag.
 */
package norvalor.tweedb.ui.items;

import android.widget.TextView;

class LetterHeaderHolder {
    TextView dateView;
}
