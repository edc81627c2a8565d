/*
 * A status strip that shows a message with a spinner while work runs, then a finished message with
 * a reload button, hiding itself five seconds later. The visible flag mirrors whether the strip is
 * shown and is kept in step through setVisibility.
 */
package norvalor.tweedb.ui.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.callbacks.ProgressListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressingLayout extends LinearLayout {

    AtomicBoolean visible = new AtomicBoolean(false);
    /**
     * Bound to the constructing thread's Looper, which runs the delayed hide.
     */
    Handler handler = new Handler();
    private TextView messageView;
    private Button retryButton;
    private ProgressBar progressBar;


    public ProgressingLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ProgressingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_progressing, this, true);

        messageView = (TextView) findViewById(R.id.progressingTextView);
        retryButton = (Button) findViewById(R.id.progressingButton);
        progressBar = (ProgressBar) findViewById(R.id.progressingBar);
    }

    public synchronized boolean showMessage(String text) {
        // If the strip is already showing, the new text is ignored and nothing changes.
        if (!visible.get()) {
            messageView.setText(text);
            retryButton.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            visible.set(true);
        }
        // Returns the flag, which is true after showing or when the strip was already shown.
        return visible.get();
    }

    public void showFinished(final ProgressListener listener) {
        messageView.setText(R.string.service_finished);
        retryButton.setText(R.string.reload);
        progressBar.setVisibility(GONE);
        retryButton.setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        Runnable hideTask = new ProgressingHideTask(this);
        // Hides the strip 5000 ms later unless the reload button cancels it first.
        handler.postDelayed(hideTask, 5 * 1000);
        // The listener gets this same hide task so that it can remove it.
        retryButton.setOnClickListener(new ProgressingRetryClickListener(this, hideTask, listener));
    }

    @Override
    public void setVisibility(int visibility) {
        // Keeps the flag in step with every visibility change, including changes made from
        // outside.
        visible.set(visibility == VISIBLE);
        super.setVisibility(visibility);
    }
}
