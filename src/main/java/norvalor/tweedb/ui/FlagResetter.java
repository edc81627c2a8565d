package norvalor.tweedb.ui;

/**
 * Resets the exit flag to false
 */
class FlagResetter implements Runnable {
    final MainActivity activity;

    FlagResetter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only clears exitRequested; when this runs is decided by whoever posts it.
        activity.exitRequested.set(false);
    }
}
