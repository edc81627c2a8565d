/*
 * A list row that shows a label and, when active, a progress indicator spun by a rotation
 * animation. Each constructor inflates the loading row layout into this view and caches the label
 * and the indicator, and setText changes the label afterwards. The XML constructor always starts
 * active.
 */
package norvalor.tweedb.ui.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import norvalor.tweedb.R;

public class LoadingItem extends LinearLayout {

    private ProgressBar throbber;
    private TextView label;

    public LoadingItem(Context context, boolean active) {
        super(context);
        configureThrobber(active);
    }

    public LoadingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureThrobber(true);
    }

    private void configureThrobber(boolean active) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.loading_row,this,true);
        label = (TextView) view.findViewById(android.R.id.text1);
        throbber = (ProgressBar) view.findViewById(R.id.throbber);
        // When inactive, the indicator keeps whatever visibility the layout gives it, and no
        // animation starts.
        if (active){
            throbber.setVisibility(View.VISIBLE);
            // The pivot sits at half the view's own width and height, so the indicator spins about
            // its centre. It makes one full turn every 500 ms at constant speed and repeats
            // without end.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(500);
            rotate.setRepeatCount(RotateAnimation.INFINITE);
            rotate.setRepeatMode(RotateAnimation.INFINITE);
            rotate.setFillAfter(true);
            throbber.startAnimation(rotate);
        }
    }

    public void setText(String text){
        label.setText(text);
    }
}
