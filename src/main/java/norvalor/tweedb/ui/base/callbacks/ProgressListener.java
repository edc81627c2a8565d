package norvalor.tweedb.ui.base.callbacks;

/**
 * Callbacks invoked to show and hide progress.
 *
 */
public interface ProgressListener {
	void showProgress();
	
	void hideProgress();
}
