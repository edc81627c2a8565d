/*
 * When the shake clip finishes, clears every shake animation and the pending delayed start, then
 * stops and releases the activity's player.
 */
package norvalor.about;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener
{
    final AboutActivity activity;

    MusicCompletionListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        this.activity.stopHarlemShake();
        this.activity.mediaPlayer.stop();
        this.activity.mediaPlayer.release();
    }
}
