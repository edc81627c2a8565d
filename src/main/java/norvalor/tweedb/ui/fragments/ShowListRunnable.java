/*
 * Posted by FriendsLoader with the built rows: it ends the loading state and rebuilds the menu,
 * then replaces the adapter's sections.
 */
package norvalor.tweedb.ui.fragments;

import java.util.Map;

class ShowListRunnable implements Runnable {
    final FriendsLoader friendsLoader;
    final Map friendshipRowMap;

    ShowListRunnable(FriendsLoader friendsLoader, Map friendshipRowMap) {
        this.friendsLoader = friendsLoader;
        this.friendshipRowMap = friendshipRowMap;
    }

    @Override
    public void run() {
        friendsLoader.fragment.loading = false;
        friendsLoader.fragment.getActivity().supportInvalidateOptionsMenu();
        // Clearing before adding keeps a reload from stacking new sections on top of the old ones.
        friendsLoader.fragment.adapter.clearSections();
        //noinspection unchecked
        friendsLoader.fragment.adapter.addSections(friendshipRowMap);
    }
}
