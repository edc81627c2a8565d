/*
 * Runs the history load on a worker thread. It loads the TweeUser entries, then the stored Users
 * records for their ids, then the groups, all with the fragment's followOnly filter. It then calls
 * buildGroups on the same thread.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweetdb.TweeUser;

import java.util.ArrayList;
import java.util.List;

class LoadDataRunnable implements Runnable {

    final HistoryFragment fragment;

    LoadDataRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment's fields are replaced from this thread. buildGroups reads them right
        // afterwards on the same thread.
        fragment.users = DatabaseQueries.loadTweeUsers(fragment.getToolBox(), fragment.followOnly);
        // Ids are taken in list order, and the records are fetched by these ids in one query.
        List<Long> ids = new ArrayList<Long>();
        for(int index = 0; index < fragment.users.size(); index ++) {
            ids.add(fragment.users.get(index).getUserId());
        }
        fragment.userRecords = DatabaseQueries.loadUsersByIds(fragment.getToolBox(), ids);
        // The groups are not used by buildGroups. ShowDataRunnable later hands them to the graph.
        fragment.groups = DatabaseQueries.loadTweeGroups(fragment.getToolBox(), fragment.followOnly);
        fragment.buildGroups();
    }
}
