/*
 * Builds the views of the history list, in which sections are TweeGroupItem headers and rows are
 * FriendshipRow items. Rows reuse a recycled view only when the friendship row binder recognises
 * it. Headers are HeaderFriendshipItem views, created new unless the recycled view already is one,
 * and are filled by setData. A row's top separator is hidden when hasHeaderBefore is true.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import norvalor.tweedb.ui.items.FriendshipRow;
import norvalor.tweedb.ui.items.HeaderFriendshipItem;
import norvalor.tweedb.ui.items.RowFriendshipItemBinder;
import norvalor.tweedb.ui.items.TweeGroupItem;
import norvalor.tweedb.ui.adapters.PinnedSectionAdapter;

class HistoryAdapter extends PinnedSectionAdapter<TweeGroupItem, FriendshipRow> {

    final HistoryFragment fragment;

    HistoryAdapter(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected View getRowView(FriendshipRow item, int sectionIndex, int itemPosition, View convertView, ViewGroup parent) {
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
    protected View getHeaderView(TweeGroupItem item, int sectionIndex, int itemPosition, View convertView, ViewGroup parent) {
        HeaderFriendshipItem result;
        // A recycled row view can arrive at a header position, so only an existing
        // HeaderFriendshipItem is reused.
        if(convertView == null || !(convertView instanceof HeaderFriendshipItem)) {
            result = new HeaderFriendshipItem(fragment.getActivity());
        } else {
            result = (HeaderFriendshipItem) convertView;
        }
        result.setData(item);
        return result;
    }

}
