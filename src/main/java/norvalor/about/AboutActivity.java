/*
 * Builds the about screen: onCreate starts the ad-app load, reads colours, a background drawable,
 * developers and the host app id from the intent, binds views, styles them and adds one
 * DeveloperView per developer in shuffled order. A HARLEM_SHAKE long click plays a clip and
 * animates the clicked view, and a Handler posts StartAnimationsRunnable 15 seconds later for the
 * rest of the screen; stopHarlemShake undoes it.
 */
package norvalor.about;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norvalor.about.net.AdAppsLoader;
import norvalor.about.net.callback.AdAppsCallback;
import norvalor.about.model.AdApp;
import norvalor.about.model.Developer;
import norvalor.about.view.DeveloperLongClickCallback;
import norvalor.about.view.DeveloperView;
import norvalor.about.view.Effect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Displays the about screen with the app's developers and
 * promo banners of other apps, configured through intent extras.
 * <li>Use startActivity to show it!
 */
public class AboutActivity extends Activity implements DeveloperLongClickCallback, AdAppsCallback
{
    /**
     * Extra key for a drawable resource id; a missing extra reads as 0, which applyStyles takes to
     * mean use backgroundColor instead.
     */
    private static final String BACKGROUND_DRAWABLE = "norvalor.about.BACKGROUND_DRAWABLE";
    private int backgroundDrawable = -1;
    /**
     * True from the start of playback until stopHarlemShake or onPause clears it; it stops a
     * second long click from creating another MediaPlayer mid-clip.
     */
    private boolean harlemPlaying = false;

    /**
     * Every DeveloperView made in applyStyles, kept so StartAnimationsRunnable and stopHarlemShake
     * can start and clear animations on each one.
     */
    List<DeveloperView> developerViews = new ArrayList<DeveloperView>();
    private int backgroundColor;
    private int separatorColor;
    
    private int devTitleColor;
    private int devSubtitleColor;
    /**
     * A value of 0 leaves the scroll view's own background in place.
     */
    private int devBackgroundColor;
    
    private Handler handler;
    
    private int textColor;
    private LinearLayout rootLayout;
    private ImageView logoImageView;
    TextView developersTextView;
    View topSeparatorView;
    private View developersScrollView;
    private LinearLayout developersLinearLayout;
    TextView adsTextView;
    View bottomSeparatorView;
    LinearLayout bannersLinearLayout;
    
    private List<Developer> developers;
    
    /**
     * Shared with ShowBannersRunnable, which asks it to fetch each banner's bitmap.
     */
    AdAppsLoader adAppsLoader = new AdAppsLoader();
    /**
     * Created anew by each playHarlemShake and released by onPause or MusicCompletionListener.
     */
    MediaPlayer mediaPlayer;
    
    /**
     * Host app id; ShowBannersRunnable skips the banner with this id and, if it is null, shows no
     * banners at all.
     */
    String appId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         
        setContentView(LayoutIds.activity_about);
        
        /*
         * Ads app load
         */
        adAppsLoader.loadAdApps(this);
        
        readIntentExtras();
        
        bindViews();
        
        // Needs both the extras and the bound views, so it must follow both calls.
        applyStyles();
        
        handler = new Handler();
    }
    
    private void readIntentExtras()
    {
        // getInt returns 0 for a missing key, so any colour not supplied becomes 0, a fully
        // transparent colour.
        Bundle extras = getIntent().getExtras();
        
        this.developers = (List<Developer>) extras.get("norvalor.about.DEVELOPER_LIST");
        this.backgroundColor = extras.getInt("norvalor.about.BACKGROUND_COLOR");
        this.separatorColor = extras.getInt("norvalor.about.SEPARATOR_COLOR");
        this.textColor = extras.getInt("norvalor.about.TEXT_COLOR");
        this.devTitleColor = extras.getInt("norvalor.about.DEV_TITLE_COLOR");
        this.devSubtitleColor = extras.getInt("norvalor.about.DEV_SUBTITLE_COLOR");
        this.devBackgroundColor = extras.getInt("norvalor.about.DEV_BACKGROUND_COLOR");
        this.backgroundDrawable = extras.getInt(BACKGROUND_DRAWABLE);
        this.appId = extras.getString("norvalor.about.ID_APP");
        
    }

    private void bindViews()
    {
        this.rootLayout = (LinearLayout)findViewById(ViewIds.rootLayout);
        this.logoImageView = (ImageView)findViewById(ViewIds.logoImageView);
        this.developersTextView = (TextView)findViewById(ViewIds.developersTextView);
        this.topSeparatorView = findViewById(ViewIds.topSeparatorView);
        this.developersScrollView = findViewById(ViewIds.developersScrollView);
        this.developersLinearLayout = (LinearLayout)findViewById(ViewIds.developersLinearLayout);
        this.adsTextView = (TextView)findViewById(ViewIds.adsTextView);
        this.bottomSeparatorView = findViewById(ViewIds.bottomSeparatorView);
        this.bannersLinearLayout = (LinearLayout)findViewById(ViewIds.bannersLinearLayout);
    }

    @SuppressLint("NewApi")
    private void applyStyles()
    {
        if (this.backgroundDrawable != 0)
        {
            // setBackground only exists from API 16 (JELLY_BEAN); older versions need
            // setBackgroundDrawable, which is why the method carries SuppressLint(NewApi).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                this.rootLayout.setBackgroundDrawable(getResources().getDrawable(backgroundDrawable));
            else
                this.rootLayout.setBackground(getResources().getDrawable(backgroundDrawable));
            
        }
        else
        {
            this.rootLayout.setBackgroundColor(this.backgroundColor);    
        }
        
        if (this.devBackgroundColor != 0)
            this.developersScrollView.setBackgroundColor(devBackgroundColor);
        
        this.topSeparatorView.setBackgroundColor(this.separatorColor);
        this.bottomSeparatorView.setBackgroundColor(this.separatorColor);
        
        this.developersTextView.setTextColor(this.textColor);
        this.adsTextView.setTextColor(this.textColor);
        
        // Shuffles the list in place, each pass seeded from nanoTime, so developers appear in a
        // varying order.
        Collections.shuffle(this.developers, new Random(System.nanoTime()));
        Collections.shuffle(this.developers, new Random(System.nanoTime()));
        
        for (Developer developer : developers)
        {
            DeveloperView view = new DeveloperView(this);
            // HARLEM_SHAKE plus this as the long-click callback makes a long click on the view
            // arrive in onLongClick.
            view.bind(developer, this.devTitleColor, this.devSubtitleColor, Effect.HARLEM_SHAKE, this);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            
            this.developersLinearLayout.addView(view);
            this.developerViews.add(view);
        }
        
    }

    @Override
    protected void onPause()
    {
        // Does nothing unless a shake is running; otherwise the animations and the pending delayed
        // start are dropped before the player is paused and released.
        if (harlemPlaying)
        {
            harlemPlaying = false;
            stopHarlemShake();
            this.mediaPlayer.pause();
            this.mediaPlayer.release();
        }

        super.onPause();
    }
    
    @Override
    public void onLongClick(Effect effect, DeveloperView view)
    {
        // Only HARLEM_SHAKE is handled; any other effect is ignored.
        switch (effect)
        {
            case HARLEM_SHAKE:
                playHarlemShake(view);
                break;
        }
    }
    
    final void stopHarlemShake()
    {
        // A null token removes every pending callback, including a StartAnimationsRunnable whose
        // 15-second delay has not yet elapsed.
        this.handler.removeCallbacksAndMessages(null);
        harlemPlaying = false;
        this.adsTextView.clearAnimation();
        this.developersLinearLayout.clearAnimation();
        for (DeveloperView developerView : this.developerViews)
            developerView.clearAnimation();
        this.developersTextView.clearAnimation();
        this.topSeparatorView.clearAnimation();
        this.bottomSeparatorView.clearAnimation();
    }
    
    private void playHarlemShake(DeveloperView view)
    {
        // Long clicks during playback are ignored, so only one clip and one delayed start exist at
        // a time.
        if ( ! harlemPlaying)
        {
            this.mediaPlayer = MediaPlayer.create(this, RawIds.harlemshake);
            harlemPlaying = true;
            this.mediaPlayer.start();
            
            // The rest of the screen joins after 15000 ms; the clicked view is passed so the
            // runnable leaves it out.
            this.handler.postDelayed(new StartAnimationsRunnable(this, view), 15000);
            mediaPlayer.setOnCompletionListener(new MusicCompletionListener(this));
            
            view.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.translate_animation));
        }
    }

    @Override
    public void onAdAppsLoaded(List<AdApp> apps)
    {
        runOnUiThread(new ShowBannersRunnable(this, apps));
    }

    @Override
    public void onError()
    {
        // A failed load removes any banners already shown.
        runOnUiThread(new ClearBannersRunnable(this));
    }

    
    
}
