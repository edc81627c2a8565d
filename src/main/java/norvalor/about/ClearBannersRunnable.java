/*
 * Empties the activity's banner container on the UI thread after the ad-app load fails.
 */
package norvalor.about;

class ClearBannersRunnable implements Runnable
{
    final AboutActivity activity;

    ClearBannersRunnable(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.bannersLinearLayout.removeAllViews();
    }
}
