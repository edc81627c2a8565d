/*
 * Retry action offered by onFailed: it resends only the failed ids, in the same follow or unfollow
 * mode, through startBatch, which refuses while the session is running.
 */
package norvalor.tweedb.ui.fragments;

import java.util.List;

class RetryRunnable implements Runnable {
    private final BatchFollowFragment fragment;
    private final List list;
    private final boolean forFollow;

    RetryRunnable(BatchFollowFragment fragment, List failedIds, boolean forFollow) {
        this.fragment = fragment;
        this.list = failedIds;
        this.forFollow = forFollow;
    }

    @Override
    public void run() {
        //noinspection unchecked
        fragment.startBatch(list, forFollow);
    }
}
