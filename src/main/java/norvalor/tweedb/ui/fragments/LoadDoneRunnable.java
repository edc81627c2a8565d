/*
 * Posted by FriendsLoader when no one-sided users are found: it ends the loading state, rebuilds
 * the menu so the spinner goes away, and empties the list.
 */
package norvalor.tweedb.ui.fragments;

class LoadDoneRunnable implements Runnable {
    final FriendsLoader friendsLoader;

    LoadDoneRunnable(FriendsLoader friendsLoader) {
        this.friendsLoader = friendsLoader;
    }

    @Override
    public void run() {
        friendsLoader.fragment.loading = false;
        friendsLoader.fragment.getActivity().supportInvalidateOptionsMenu();
        friendsLoader.fragment.adapter.clearSections();
    }
}
