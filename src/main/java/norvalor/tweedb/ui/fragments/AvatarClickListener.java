/*
 * Click listener that opens FullScreenAvatarActivity from the fragment's activity to show the
 * fragment's avatar URL.
 */
package norvalor.tweedb.ui.fragments;

import android.content.Intent;
import android.view.View;

import norvalor.tweedb.ui.FullScreenAvatarActivity;

class AvatarClickListener implements View.OnClickListener {
    final UserDetailFragment fragment;

    AvatarClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes fragment.avatarUrl under "TAG_URL". The key must match what
        // FullScreenAvatarActivity reads.
        Intent intent = new Intent(fragment.getActivity(), FullScreenAvatarActivity.class);
        // avatarUrl is read at click time, so the value current at the click is sent, even if it
        // is null.
        intent.putExtra("TAG_URL", fragment.avatarUrl);
        fragment.startActivity(intent);
    }
}
