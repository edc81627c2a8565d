/*
 * Holds one page of retweets and appends it to a RetweetAdapter when run; RetweetAdapter.loadPage
 * posts it through the fragment's handler with a 500 ms delay.
 */
package norvalor.tweedb.ui.fragments;

import java.util.List;

class AddPageRunnable implements Runnable {

    final RetweetAdapter adapter;
    final List retweets;

    AddPageRunnable(RetweetAdapter adapter, List retweets) {
        this.adapter = adapter;
        this.retweets = retweets;
    }

    @Override
    public void run() {
        this.adapter.addItems(retweets);
    }
}
