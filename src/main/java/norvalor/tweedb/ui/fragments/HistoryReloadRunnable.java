/*
 * Runnable that calls loadData on the given HistoryFragment every time it runs.
 */
package norvalor.tweedb.ui.fragments;

class HistoryReloadRunnable implements Runnable {

    final HistoryFragment fragment;

    HistoryReloadRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reloads the history from the database on the UI thread.
        fragment.loadData();
    }
}
