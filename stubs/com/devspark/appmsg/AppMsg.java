// Stands in for the AppMsg library (com.devspark.appmsg), whose served build lacks STYLE_ERROR and STYLE_RATE_LIMIT_ERROR.
package com.devspark.appmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message shown in a bar over the top of the activity's content for the style's duration.
 */
public class AppMsg {

    public static final Style STYLE_INFO = new Style(3000, 0xff33b5e5);
    public static final Style STYLE_ERROR = new Style(5000, 0xffcc0000);
    public static final Style STYLE_RATE_LIMIT_ERROR = new Style(5000, 0xffff8800);

    private final Activity activity;
    private final TextView view;
    private final Style style;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppMsg(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.style = style;
        view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xffffffff);
        view.setBackgroundColor(style.background);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
        return new AppMsg(activity, text, style);
    }

    public static AppMsg makeText(Activity activity, int resId, Style style) {
        return makeText(activity, activity.getText(resId), style);
    }

    /**
     * Each call adds its bar at once, with no queue or animation, so two messages overlap; the
     * library queues them and shows one at a time.
     */
    public void show() {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
            }
        }, style.duration);
    }

    public boolean isShowing() {
        return view.getParent() != null;
    }

    public static class Style {
        private final int duration;
        private final int background;

        Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }
}
