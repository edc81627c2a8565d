/*
 * Supplies the retweet list with pages of 50 stored retweets. loadPage queries the local database,
 * and when a page has items it posts an AddPageRunnable to the fragment's handler, which appends
 * them after 500 ms. When a page comes back empty it calls loadRetweets with the items already
 * shown, so the fragment asks the service for newer ones. Each row shows the text, the formatted
 * creation time and the account's avatar.
 */
package norvalor.tweedb.ui.fragments;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.ui.adapters.PaginationAdapter;
import norvalor.tweedb.ui.items.LoadingItem;
import norvalor.tweedb.ui.items.RetweetItemBinder;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.Retweet;

import java.text.SimpleDateFormat;
import java.util.List;

class RetweetAdapter extends PaginationAdapter<Retweet> {

    final RetweetsFragment fragment;
    /**
     * This pattern has day, month, two-digit year, hours and minutes. It uses the default locale
     * because no locale is given.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");

    /**
     * Created on the first call to getLoadingView and returned on every later call.
     */
    LoadingItem loadingItem;

    RetweetAdapter(RetweetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getAdapterView(int position, View convertView, ViewGroup parent) {
        if(convertView == null || !RetweetItemBinder.isHolder(convertView)) {
            convertView = RetweetItemBinder.createView(fragment.getActivity(), parent);
        }
        Retweet item = getItemAt(position);
        // A retweet without a creation time shows an empty date. Every row uses the same avatar,
        // fragment.avatarUrl, which may be null.
        RetweetItemBinder.bindView(convertView, item.getText(), item.getCreatedAt() != null ? dateFormat.format(item.getCreatedAt()) : "", fragment.avatarUrl);
        return convertView;
    }

    @Override
    public void loadPage(int page) {
        Log.d("checkForMorePages", "page: " + page);
        // The offset is the page number times 50. For example, page 0 reads rows 0 to 49 and page
        // 2 starts at row 100.
        List<Retweet> items = DatabaseQueries.loadRetweets(fragment.getToolBox(), 50, page * 50);
        if(AppUtils.isNotEmpty(items)) {
            // The handler was created with the fragment, so the page is appended on that thread
            // after a 500 ms delay.
            fragment.handler.postDelayed(new AddPageRunnable(this, items), 500);
        } else {
            // call the service
            this.fragment.loadRetweets(getItems());
        }
    }

    @Override
    public View getLoadingView() {
        // Only one loading view is ever made and it is reused for every request.
        if(loadingItem == null) {
            loadingItem = new LoadingItem(fragment.getActivity(), true);
        }
        return loadingItem;
    }

}
