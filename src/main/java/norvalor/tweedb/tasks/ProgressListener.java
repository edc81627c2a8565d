package norvalor.tweedb.tasks;

/**
 * onStart comes before the work starts; onDone gets the outcome, false on cancellation.
 */
public interface ProgressListener {

	void onStart();

	void onDone(boolean success);

}
