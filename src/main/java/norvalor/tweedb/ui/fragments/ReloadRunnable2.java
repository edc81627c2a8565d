package norvalor.tweedb.ui.fragments;

class ReloadRunnable2 implements Runnable {

    final HistoryFragment fragment;

    ReloadRunnable2(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reloads the history from the database on the UI thread.
        fragment.loadData();
    }
}
