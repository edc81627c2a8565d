/*
 * Applies a friendship lookup result to a UserDetailFragment by writing its following flag and
 * updating the icon, visibility and progress views it exposes as package fields. Because it
 * changes views directly, it has to run on the UI thread.
 */
package norvalor.tweedb.ui.fragments;

import android.view.View;

import com.norvalor.io.twitter.model.Friendship;
import com.norvalor.io.twitter.model.Friendship.ConnectionType;

import java.util.List;

/**
 * Entries without connections are skipped. Each remaining entry resets both icons to
 * not-following. FOLLOWING then sets following and its icon, and FOLLOWED_BY sets the follows-you
 * icon. The row shows even when every entry is skipped.
 */
class FriendshipIndicatorsRunnable implements Runnable {
	final UserDetailFragment fragment;
	/**
	 * Raw list: each element is cast to Friendship, so an element of any other type throws
	 * ClassCastException.
	 */
	final List friendships;

    FriendshipIndicatorsRunnable(final UserDetailFragment fragment,
			final List friendships) {
        this.fragment = fragment;
        this.friendships = friendships;
	}

	@Override
	public void run() {
		// A null list leaves the indicator row as it was, whereas an empty list still makes the
		// row visible below.
		if (null == friendships) {
			return;
		}
		// we expect only one item, but we test for connection just in case
		for (Object aFriendship : friendships) {
			final Friendship friendship = (Friendship) aFriendship;
			final ConnectionType[] connections = friendship.getConnections();
			if (null == connections) {
				continue;
			}
			// Resetting first makes each entry replace the state left by an earlier one, so with
			// several entries the last one processed decides the flag and icons.
			fragment.following = false;
			fragment.setUnfollowIcon(fragment.youFollowView);
			fragment.setUnfollowIcon(fragment.followsYouView);
			for (final ConnectionType connection : connections) {
				if (connection == ConnectionType.FOLLOWING) {
					fragment.following = true;
					fragment.setFollowIcon(fragment.youFollowView);
				}
				if (connection == ConnectionType.FOLLOWED_BY) {
					fragment.setFollowIcon(fragment.followsYouView);
				}
			}
			fragment.youFollowView.setVisibility(View.VISIBLE);
			fragment.followsYouView.setVisibility(View.VISIBLE);
			fragment.youFollowProgress.setVisibility(View.GONE);
			fragment.followsYouProgress.setVisibility(View.GONE);
			// Rebuilds the options menu after the following flag may have changed.
			fragment.getActivity().supportInvalidateOptionsMenu();
		}
		fragment.followIndicators.setVisibility(View.VISIBLE);
	}
}
