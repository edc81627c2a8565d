/*
 * Builds the views of a pinned-section friendship list in which letter headers are String sections
 * and rows are FriendshipRow items. Both kinds reuse the recycled view only when their binder
 * recognises it as its own, and otherwise inflate a new one using the fragment's activity. A row's
 * top separator depends on whether hasHeaderBefore reports a header in front of it.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import norvalor.tweedb.ui.adapters.PinnedSectionAdapter;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.ui.items.LetterHeaderItemBinder;
import norvalor.tweedb.ui.items.RowFriendshipItemBinder;

class FriendshipAdapter extends PinnedSectionAdapter<String, FriendshipRow> {

    final FriendshipsFragment fragment;

    FriendshipAdapter(FriendshipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View getRowView(FriendshipRow item, int sectionIndex, int itemPosition, View convertView, ViewGroup parent) {
        // The list can hand back a view of the other kind, such as a header view at a row
        // position. It is reused only when the row binder recognises it.
        if (convertView == null || !RowFriendshipItemBinder.isHolder(convertView)) {
            convertView = RowFriendshipItemBinder.createView(fragment.getActivity(), parent);
        }
        // When hasHeaderBefore is true the separator is hidden, and when it is false the separator
        // is shown.
        boolean first = hasHeaderBefore(item);
        RowFriendshipItemBinder.bindRow(convertView, item);
        RowFriendshipItemBinder.setTopSeparatorVisible(convertView, !first);
        return convertView;
    }

    @Override
    protected View getHeaderView(String item, int sectionIndex, int itemPosition, View convertView, ViewGroup parent) {
        // The same reuse rule applies to headers, using the letter header binder's own check.
        if(convertView == null || !LetterHeaderItemBinder.isHolder(convertView)) {
            convertView = LetterHeaderItemBinder.createView(fragment.getActivity(), parent);
        }
        LetterHeaderItemBinder.bindText(convertView, item);
        return convertView;
    }

}
