/*
 * One-method callback invoked once some piece of work has completed.
 */
package norvalor.tweedb.ui.fragments;

/**
 * Signals that some work has finished. No result is passed.
 */
public interface FinishCallback {
    void onFinished();
}
