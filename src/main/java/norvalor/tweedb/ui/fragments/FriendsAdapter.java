/*
 * Renders the batch fragment's sectioned list: each section key becomes a letter header and each
 * FriendshipRow becomes a user row, with views built by LetterHeaderItemBinder and
 * RowFriendshipItemBinder against the fragment's activity.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import norvalor.tweedb.ui.adapters.PinnedSectionAdapter;
import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.ui.items.LetterHeaderItemBinder;
import norvalor.tweedb.ui.items.RowFriendshipItemBinder;

class FriendsAdapter extends PinnedSectionAdapter<String, FriendshipRow> {
    final BatchFollowFragment fragment;

    FriendsAdapter(BatchFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View getHeaderView(String letter, int sectionPosition, int itemPosition, View convertView, ViewGroup parent) {
        View view;
        // A recycled view is reused only when the binder recognises it as its own kind, because
        // convertView may be a view of the other kind; otherwise a new header view is created.
        if (convertView != null && LetterHeaderItemBinder.isHolder(convertView)) {
            view = convertView;
        } else {
            view = LetterHeaderItemBinder.createView(fragment.getActivity(), parent);
        }
        LetterHeaderItemBinder.bindText(view, letter);
        return view;
    }

    @Override
    protected View getRowView(FriendshipRow item, int sectionPosition, int itemPosition, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null && RowFriendshipItemBinder.isHolder(convertView)) {
            view = convertView;
        } else {
            view = RowFriendshipItemBinder.createView(fragment.getActivity(), parent);
        }
        // A row for which hasHeaderBefore is true hides its top separator; other rows show it.
        boolean topVisible = hasHeaderBefore(item);
        RowFriendshipItemBinder.bindRow(view, item);
        RowFriendshipItemBinder.setTopSeparatorVisible(view, !topVisible);
        return view;
    }
}
