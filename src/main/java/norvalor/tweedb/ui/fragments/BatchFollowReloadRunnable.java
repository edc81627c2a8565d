/*
 * Wraps BatchFollowFragment.reload in a Runnable so it can be posted to a thread or handler.
 */
package norvalor.tweedb.ui.fragments;

class BatchFollowReloadRunnable implements Runnable {
    final BatchFollowFragment fragment;

    BatchFollowReloadRunnable(BatchFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
