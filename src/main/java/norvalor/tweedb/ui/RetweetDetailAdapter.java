/*
 * List adapter over RetweetDetailActivity's items, which RetweetLoadSuccessRunnable fills with
 * FriendshipRow entries. Each row is drawn by RowFriendshipItemBinder.
 */
package norvalor.tweedb.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import norvalor.tweedb.ui.items.RowFriendshipItemBinder;

class RetweetDetailAdapter extends BaseAdapter {

    final RetweetDetailActivity activity;

    RetweetDetailAdapter(RetweetDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // items is read without a null check, so the activity must create the list before the
        // adapter is queried.
        return activity.items.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.items.get(i);
    }

    /**
     * The row's user id is set by RetweetLoadSuccessRunnable, so ids are unique only
     * while each user appears once.
     */
    @Override
    public long getItemId(int i) {
        return activity.items.get(i).getUserId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused only when RowFriendshipItemBinder recognises it as its holder.
        if(view == null || !RowFriendshipItemBinder.isHolder(view)) {
            view = RowFriendshipItemBinder.createView(activity, viewGroup);
        }

        RowFriendshipItemBinder.bindRow(view, activity.items.get(i));
        // The top separator is hidden only at position 0. With three rows, rows 1 and 2 show it,
        // so lines appear between rows only.
        RowFriendshipItemBinder.setTopSeparatorVisible(view, i != 0);
        return view;
    }
}
