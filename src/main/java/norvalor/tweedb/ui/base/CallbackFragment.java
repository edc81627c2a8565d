/*
 * Abstract base for fragments that must implement the ProgressListener show and hide callbacks.
 */
package norvalor.tweedb.ui.base;

import norvalor.tweedb.ui.base.callbacks.ProgressListener;

public abstract class CallbackFragment extends BaseFragment implements ProgressListener{
}
