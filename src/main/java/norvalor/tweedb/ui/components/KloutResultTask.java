/*
 * Handles an influence result on the UI thread. It stores the influencers on the layout, then
 * shows them from the local database when all are cached, or else asks Twitter for them by screen
 * name. It then requests the user's topics whether or not a result arrived.
 */
package norvalor.tweedb.ui.components;

import norvalor.klout.model.Influence;
import norvalor.klout.model.Influencer;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.service.KloutClient;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweetdb.Users;

import java.util.ArrayList;
import java.util.List;

class KloutResultTask implements Runnable {
    final KloutInfoLayout layout;
    final Influence result;

    KloutResultTask(KloutInfoLayout layout, Influence result) {
        this.layout = layout;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            layout.kloutEntries = result.getInfluencers();
            if (layout.kloutEntries != null) {
                List<String> kloutIds = new ArrayList<String>();
                List<String> twitterScreenNames = new ArrayList<String>();
                for (int i = 0; i < layout.kloutEntries.length; i++) {
                    Influencer kloutEntry = layout.kloutEntries[i];
                    kloutIds.add(kloutEntry.getKloutId());
                    twitterScreenNames.add(kloutEntry.getNick());
                }
                // The cache is used only when the count matches the number of influencers; for
                // example, finding 4 of 5 triggers a lookup of all 5 screen names.
                List<Users> cachedUser = DatabaseQueries.loadUsersByTwitterIds(layout.toolBox, kloutIds);
                if (cachedUser != null && cachedUser.size() ==
                        layout.kloutEntries.length) {
                    layout.showInfluencers(cachedUser);
                } else if (layout.toolBox != null) {
                    TwitterClient twitterClient = layout.toolBox.getTwitterService();
                    if (twitterClient != null) {
                        // The layout is the callback, so the answer arrives in onUsers or onError.
                        twitterClient.lookupUsersByScreenNames(twitterScreenNames, layout);
                    }
                }
            }
        }

        // This runs even for a null result, so topics are fetched after every influence callback.
        if (layout.toolBox != null) {
            KloutClient kloutClient = layout.toolBox.getKloutClient();
            if (kloutClient != null) {
                kloutClient.fetchTopics(layout.kloutId, layout);
            }
        }
    }
}
