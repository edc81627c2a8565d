package norvalor.tweedb.ui.fragments;

class ReloadRunnable implements Runnable {
    final BatchFollowFragment fragment;

    ReloadRunnable(BatchFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
