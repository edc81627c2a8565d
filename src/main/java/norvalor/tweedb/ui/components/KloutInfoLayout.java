/*
 * Shows a collapsible panel of Klout data for a user. Tapping the title fetches influence data
 * once, then animates between a collapsed and an expanded height. Each client callback posts its
 * work to the UI thread through the hosting Activity. The influence result leads to cached or
 * looked-up users, shown as clickable avatars, and to a topics fetch, shown as text. The busy
 * flag, set by the toggle and cleared by the animation listeners, stops a second toggle from
 * starting mid-animation.
 */
package norvalor.tweedb.ui.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norvalor.klout.model.Influence;
import norvalor.klout.model.Influencer;
import norvalor.klout.model.Topic;
import norvalor.tweedb.R;
import norvalor.tweedb.callbacks.TopicsCallback;
import norvalor.tweedb.callbacks.UserListCallback;
import norvalor.tweedb.callbacks.InfluenceCallback;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.util.ImageVariant;
import norvalor.tweetdb.Users;

import com.norvalor.io.twitter.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class KloutInfoLayout extends LinearLayout implements InfluenceCallback, TopicsCallback, UserListCallback {

    private LinearLayout titleView;
    TextView topicsTextView;
    LinearLayout influencedByLayout;
    ToolBox toolBox;
    private ImageView collapseImage;
    /**
     * True while shrunk. Only the animation listeners flip it, when an animation ends, so it keeps
     * its old value while an animation runs.
     */
    boolean collapsed = true;
    /**
     * Set on the first toggle that needs data, so influence is requested at most once per layout.
     */
    boolean requested = false;
    String kloutId;
    /**
     * Influencers from the last influence result. A non-null value also stops the toggle from
     * fetching again.
     */
    Influencer[] kloutEntries;
    /**
     * Static, so every instance shares it; each construction reloads it from the dimension
     * resource.
     */
    static int collapsedHeight;
    /**
     * Set on a click that starts an animation and cleared in the animation listeners' end
     * callbacks.
     */
    AtomicBoolean busy = new AtomicBoolean(false);

    public KloutInfoLayout(Context context) {
        super(context);
        initViews(context);
    }

    public KloutInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("NewApi")
    public KloutInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_klout_info, this, true);
        collapsedHeight = context.getResources().getDimensionPixelSize(R.dimen.collapsed_klout_height);

        topicsTextView = (TextView) findViewById(R.id.topicsTextView);
        influencedByLayout = (LinearLayout) findViewById(R.id.influencedByLayout);

        titleView = (LinearLayout) findViewById(R.id.titleView);
        collapseImage = (ImageView) findViewById(R.id.imageCollapseView);
        titleView.setOnClickListener(new KloutToggleClickListener(this));
    }

    public void expand() {
        ExpandAnimation expandAction;
        measure(LayoutParams.MATCH_PARENT, collapsedHeight);
        // This is the distance the expand animation adds; for example, measured 340 and collapsed
        // 100 give ExpandAnimation 240.
        int sizeDiffHeight = getMeasuredHeight() - collapsedHeight;
        expandAction = new ExpandAnimation(this, sizeDiffHeight);
        expandAction.setAnimationListener(new ExpandAnimationListener(this));
        // Fill-after keeps the last frame applied after the animation ends.
        expandAction.setFillAfter(true);
        expandAction.setDuration(400);

        // prepare button animation
        RotateAnimation ranim = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranim.setFillEnabled(true);
        ranim.setFillAfter(true);
        ranim.setDuration(400);
        // The arrow turns 180 degrees about its centre over the same 400 ms as the height change,
        // and fill-after keeps it turned.
        collapseImage.startAnimation(ranim);

        startAnimation(expandAction);

    }

    public void collapse() {
        CollapseAnimation collapseAction;
        // The collapse starts from the height of the last measure pass.
        collapseAction = new CollapseAnimation(this, getMeasuredHeight());
        collapseAction.setAnimationListener(new CollapseAnimationListener(this));
        collapseAction.setFillAfter(true);
        collapseAction.setDuration(400);

        RotateAnimation ranim = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranim.setFillEnabled(true);
        ranim.setFillAfter(true);
        ranim.setDuration(400);
        collapseImage.startAnimation(ranim);
        startAnimation(collapseAction);
    }

    @Override
    public void onInfluence(Influence result) {
        // The context must be an Activity; any other context type makes this cast throw.
        Activity activity = (Activity) getContext();
        if (activity != null)
            activity.runOnUiThread(new KloutResultTask(this, result));
    }

    void showInfluencers(List<Users> users) {
        // Old avatars are removed first, so repeated calls replace the row rather than append to
        // it.
        influencedByLayout.removeAllViews();
        if (!AppUtils.isEmpty(users)) {
            int iconSize = AppUtils.dpToPxResources(48, getResources());
            // One LayoutParams instance, 48 dp square with a 5 dp right margin, is shared by every
            // avatar.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            imageParams.rightMargin = AppUtils.dpToPxResources(5, getResources());

            for (int i = 0; i < users.size(); i++) {
                Users user = users.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setOnClickListener(new UserClickListener(this, user));
                // The profile image URL is switched to the BIGGER variant before loading.
                String profileUrl = AppUtils.replaceVariantSuffix(user.getProfileImageUrl(),
                        ImageVariant.BIGGER);
                influencedByLayout.addView(imageView, imageParams);
                ImageLoader loader = ImageLoader.getInstance();
                loader.displayImage(profileUrl, imageView);
            }
        }

    }

    @Override
    public void onInfluenceError(Throwable error) {
        Activity activity = (Activity) getContext();
        if (activity != null)
            activity.runOnUiThread(new KloutInfluenceErrorTask(this, activity));
    }

    @Override
    public void onTopics(Topic[] values) {
        Activity activity = (Activity) getContext();
        // A null topics array is dropped, so the text view keeps its previous text.
        if (activity != null && values != null)
            activity.runOnUiThread(new InfluencedByTextTask(this, values));
    }

    @Override
    public void onTopicsError(Throwable error) {
        Activity activity = (Activity) getContext();
        if (activity != null)
            activity.runOnUiThread(new KloutTopicsErrorTask(this, activity));
    }

    @Override
    public void onUsers(final List<User> users) {
        Activity activity = (Activity) getContext();
        // A null list is ignored. Otherwise the users are saved and shown by KloutUsersSaveTask.
        if (activity != null && users != null)
            activity.runOnUiThread(new KloutUsersSaveTask(this, users));
    }

    @Override
    public void onError(Throwable error) {
        Activity activity = (Activity) getContext();
        if (activity != null)
            activity.runOnUiThread(new KloutLookupErrorTask(this, error, activity));
    }

    public void setKloutId(String kloutId) {
        // Must be set before the title is tapped; while it is empty, the toggle shows an info
        // message instead.
        this.kloutId = kloutId;
    }

    public void setToolBox(ToolBox toolBox) {
        // Without a ToolBox, no Klout or Twitter client requests are made and nothing is saved.
        this.toolBox = toolBox;
    }
}
