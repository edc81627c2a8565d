/*
 * Handles a fetched page of retweets: it sorts them newest first, maps each to a Retweet row for
 * the current account, prepends them to the adapter and stores them in one transaction. The page
 * size then decides whether paging stops, and the action bar switches back from progress to
 * refresh. The list is sorted in place, so the caller's list is reordered.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweetdb.Account;
import norvalor.tweetdb.Retweet;
import norvalor.tweetdb.RetweetDao;

import norvalor.tweedb.SessionState;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.mapper.RetweetMapper;

import com.norvalor.io.twitter.model.Tweet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RetweetSaveTask implements Runnable {

    final RetweetsFragment fragment;
    final List             tweets;

    RetweetSaveTask(final RetweetsFragment fragment, final List tweets) {
        this.fragment = fragment;
        this.tweets = tweets;
    }

    @Override public void run() {
        // TweetIdComparator orders by descending id, e.g. ids 5, 9, 7 become 9, 7, 5 before they
        // are prepended.
        Collections.sort(tweets, new TweetIdComparator(this));
        final SessionState session = fragment.getSession();
        // Without a session, account, DaoProvider or RetweetDao nothing is mapped or stored, but
        // the paging check and the menu reset below still run.
        if (session != null) {
            final Account account = session.getAccount();
            if (account != null) {
                final DaoProvider provider = fragment.getDaoProvider();
                if (provider != null) {
                    final RetweetDao retweetDao = provider.getRetweetDao();
                    if (retweetDao != null) {
                        final List<Retweet> retweets = new ArrayList<Retweet>();
                        for (final Tweet t : (List<Tweet>) tweets) {
                            retweets.add(RetweetMapper.toRetweet(t, account));
                        }
                        // Items are shown before the insert, and the same Retweet objects are then
                        // written, replacing rows with the same key.
                        fragment.adapter.prependItems(retweets);
                        retweetDao.insertOrReplaceInTx(retweets);
                    }
                }
            }
        }
        // fewer than a full page means there is nothing more to load
        if (tweets.size() < 100) {
            // E.g. a page of 37 tweets ends paging, while exactly 100 keeps it open.
            fragment.adapter.markNoMorePages();
        }
        fragment.progressItem.setVisible(false);
        fragment.refreshItem.setVisible(true);
    }
}
