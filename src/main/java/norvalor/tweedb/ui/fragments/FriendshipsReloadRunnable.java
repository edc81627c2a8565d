/*
 * Runnable that calls reload on the given FriendshipsFragment every time it runs.
 */
package norvalor.tweedb.ui.fragments;

class FriendshipsReloadRunnable implements  Runnable {

    final FriendshipsFragment fragment;

    FriendshipsReloadRunnable(final FriendshipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.reload();
    }
}
