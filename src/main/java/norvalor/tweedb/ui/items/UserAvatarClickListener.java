/*
 * Tap handler that opens FullScreenAvatarActivity for a friendship row's avatar. It reads the url
 * from the row at tap time, so a later change to that row's avatar url decides what opens. A blank
 * url makes the tap do nothing.
 */
package norvalor.tweedb.ui.items;

import android.content.Intent;
import android.view.View;

import norvalor.tweedb.ui.FullScreenAvatarActivity;
import norvalor.tweedb.util.AppUtils;

final class UserAvatarClickListener implements View.OnClickListener {
    final FriendshipRow user;

    UserAvatarClickListener(FriendshipRow user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNotBlank(user.getAvatarUrl())) {
            Intent intent = new Intent(v.getContext(), FullScreenAvatarActivity.class);
            intent.putExtra("TAG_URL",user.getAvatarUrl());
            v.getContext().startActivity(intent);
        }
    }
}
