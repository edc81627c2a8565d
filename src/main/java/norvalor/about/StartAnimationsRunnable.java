/*
 * Runs 15 seconds into the shake clip: both headings get one shared loaded scale animation, each
 * developer view except the long-clicked one gets its own random scale, and each separator gets a
 * vertical translate of random duration; stopHarlemShake clears them all.
 */
package norvalor.about;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import norvalor.about.view.DeveloperView;

import java.util.Random;

class StartAnimationsRunnable implements Runnable
{
    final AboutActivity activity;
    final DeveloperView exceptView;

    StartAnimationsRunnable(AboutActivity activity, DeveloperView exceptView)
    {
        this.activity = activity;
        this.exceptView = exceptView;
    }

    @Override
    public void run()
    {
        Animation scaleAnimation = AnimationUtils.loadAnimation(this.activity, AnimRes.scale_anim);
        this.activity.adsTextView.startAnimation(scaleAnimation);
        this.activity.developersTextView.startAnimation(scaleAnimation);
        
        Random random = new Random();
        
        for (DeveloperView developerView : this.activity.developerViews)
        {
            if (developerView != this.exceptView)
            {
                // Scale factors are random in [0, 1) on both axes, and the pivot (0.5, 0.5) is in
                // absolute pixels, so each view scales between random sizes below full size about
                // its top-left corner.
                ScaleAnimation anim = new ScaleAnimation(random.nextFloat(), 
                        random.nextFloat(), 
                        random.nextFloat(), 
                        random.nextFloat(), 
                        0.5f, 0.5f);
                // Duration is 0 to 599 ms; INFINITE with REVERSE keeps it pulsing back and forth
                // until cleared.
                anim.setDuration(random.nextInt(600));
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(ScaleAnimation.REVERSE);
                
                developerView.startAnimation(anim);
            }
        }
        
        // The cast requires that resource to define a translate animation; each separator gets a
        // duration of 0 to 199 ms.
        TranslateAnimation tran = (TranslateAnimation) AnimationUtils
        .loadAnimation(this.activity, AnimRes.vertical_translate_animation);
        tran.setDuration(random.nextInt(200));
        this.activity.topSeparatorView.startAnimation(tran);
        
        tran = (TranslateAnimation) AnimationUtils
                .loadAnimation(this.activity, AnimRes.vertical_translate_animation);
        tran.setDuration(random.nextInt(200));
        this.activity.bottomSeparatorView.startAnimation(tran);
    }
}
