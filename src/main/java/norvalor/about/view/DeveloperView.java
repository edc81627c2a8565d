/*
 * Shows one developer as an avatar, a name and a Twitter handle. Until bind is called, the view
 * holds only the inflated layout. bind fills the views and colors the two texts. It also sets a
 * click that opens the developer's Twitter page and a long click that reports the given effect to
 * the callback.
 */
package norvalor.about.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norvalor.about.LayoutIds;
import norvalor.about.ViewIds;
import norvalor.about.model.Developer;

/**
 * Se encarga de pintar un {@link norvalor.about.model.Developer}
 */
public class DeveloperView extends LinearLayout {

    private ImageView avatarImage;

    private TextView titleText;

    private TextView subtitleText;

    public DeveloperView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.item_developer, this, true);

        avatarImage = (ImageView) findViewById(ViewIds.avatarImageView);
        titleText = (TextView) findViewById(ViewIds.titleTextView);
        subtitleText = (TextView) findViewById(ViewIds.subTitleTextView);
    }

    /**
     * Each call replaces both listeners and every shown value, so a reused view can be bound again
     * to another developer.
     */
    public void bind(Developer developer, int primaryColor, int secondaryColor, Effect effect, DeveloperLongClickCallback callback) {
        titleText.setTextColor(primaryColor);
        subtitleText.setTextColor(secondaryColor);

        avatarImage.setImageResource(developer.getAvatarResId());
        titleText.setText(developer.getName());
        subtitleText.setText(developer.getTwitterUser());
        avatarImage.setOnClickListener(new TwitterClickListener(this, developer));
        avatarImage.setOnLongClickListener(new DeveloperLongClickListener(this, callback, effect));
    }
}
