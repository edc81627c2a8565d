/*
 * Applies a follow or unfollow result to the fragment on the UI thread: it stores the new follow
 * state, sets the matching icon, swaps the spinner back for the icon and rebuilds the menu.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

class FollowStatusRunnable implements Runnable {
    final UserDetailFragment fragment;
	final boolean follow;

    FollowStatusRunnable(final UserDetailFragment fragment,
			final boolean follow) {
        this.fragment = fragment;
		this.follow = follow;
	}

	@Override
	public void run() {
		if (follow) {
            fragment.following = true;
            fragment.setFollowIcon(fragment.youFollowView);
		} else {
            fragment.following = false;
            fragment.setUnfollowIcon(fragment.youFollowView);
        }
        fragment.youFollowView.setVisibility(View.VISIBLE);
        fragment.youFollowProgress.setVisibility(View.GONE);
        fragment.getActivity().supportInvalidateOptionsMenu();
    }
}
