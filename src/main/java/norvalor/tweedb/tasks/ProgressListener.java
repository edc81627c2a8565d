package norvalor.tweedb.tasks;

/**
 * onTaskStarted comes before the work starts; onDone gets the outcome, false on cancellation.
 */
public interface ProgressListener {

	void onTaskStarted();

	void onDone(boolean success);

}
