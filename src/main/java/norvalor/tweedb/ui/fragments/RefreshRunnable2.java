package norvalor.tweedb.ui.fragments;

class RefreshRunnable2 implements  Runnable {

    final FriendshipsFragment fragment;

    RefreshRunnable2(final FriendshipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.reload();
    }
}
