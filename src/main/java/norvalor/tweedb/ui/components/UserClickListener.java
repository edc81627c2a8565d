/*
 * Opens UserDetailActivity for an influencer avatar, passing the user's id and asking for no
 * reload. The activity is started from the layout's context.
 */
package norvalor.tweedb.ui.components;

import android.content.Intent;
import android.view.View;

import norvalor.tweedb.ui.UserDetailActivity;
import norvalor.tweetdb.Users;

class UserClickListener implements View.OnClickListener {
    final KloutInfoLayout layout;
    final Users user;

    UserClickListener(KloutInfoLayout layout, Users user) {
        this.layout = layout;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent userDetail = new Intent(layout.getContext(), UserDetailActivity.class);
        userDetail.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_RELOAD_USER", false);
        // Passes the stored id, unlike mention taps, which pass a screen name.
        userDetail.putExtra("norvalor.tweedb.UserDetailActivity.PARAM_TWITTER_ID", user.getId());
        layout.getContext().startActivity(userDetail);
    }
}
