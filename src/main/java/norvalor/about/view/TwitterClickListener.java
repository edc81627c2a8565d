/*
 * Opens the developer's Twitter profile through an ACTION_VIEW intent built from the stored
 * handle.
 */
package norvalor.about.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import norvalor.about.model.Developer;

class TwitterClickListener implements View.OnClickListener {

    final DeveloperView view;

    final Developer developer;

    TwitterClickListener(DeveloperView view, Developer developer) {
        this.view = view;
        this.developer = developer;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        String twitterUser = developer.getTwitterUser();
        // Eliminar la arroba
        if (twitterUser.startsWith("@")) {
            twitterUser = twitterUser.substring(1);
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://twitter.com/%s", twitterUser))));
    }
}
