/*
 * Turns taps on highlighted tweet entities into navigation. Hashtags and cashtags open a Twitter
 * search through a chooser, links open their own URL the same way, and mentions open
 * UserDetailActivity. Every action is started from the activity given at construction.
 */
package norvalor.tweedb.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import norvalor.tweedb.ui.UserDetailActivity;

import java.net.URLEncoder;
import java.util.Locale;

public class EntityActionHandler implements SpanClickListener {

    private Activity activity;

    public EntityActionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onHashtagClick(CharSequence sequence) {
        String tagquery = sequence.toString();
        try {
            // The tag is percent-encoded so that characters such as '#' or spaces survive as one
            // query value; "#android" becomes "%23android".
            tagquery = URLEncoder.encode(sequence.toString(), "UTF-8");
        } catch (Throwable e) {
            // keep the raw text when encoding fails
        }

        Intent hashTagIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.getDefault(),
                        "https://twitter.com/search?q=%s&src=hash", tagquery)));
        Intent chooser = Intent.createChooser(hashTagIntent, null);
        activity.startActivity(chooser);
    }

    @Override
    public void onCashtagClick(CharSequence sequence) {
        String tagquery;
        try {
            tagquery = URLEncoder.encode(sequence.toString(), "UTF-8");
        } catch (Throwable e) {
            // Unlike a hashtag, a cashtag that cannot be encoded opens nothing.
            return;
        }

        Intent tagIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.getDefault(),
                        "https://twitter.com/search?q=%s&src=hash", tagquery)));
        Intent chooser = Intent.createChooser(tagIntent, null);
        activity.startActivity(chooser);
    }

    @Override
    public void onLinkClick(CharSequence sequence) {
        // The clicked text is used as the URI as it stands, so a link without a scheme is parsed
        // without one.
        Intent linkIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(sequence.toString()));
        Intent chooser = Intent.createChooser(linkIntent, null);
        activity.startActivity(chooser);
    }

    @Override
    public void onMentionClick(CharSequence sequence) {
        Intent userDetail = new Intent(activity, UserDetailActivity.class);
        // These extra keys must match what UserDetailActivity reads. This one passes a screen
        // name, the mention without its leading '@', while UserClickListener passes an id.
        userDetail.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_RELOAD_USER", false);
        userDetail.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_SCREEN_NAME",
                sequence.toString().substring(1));
        activity.startActivity(userDetail);
    }
}
