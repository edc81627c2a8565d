/*
 * Replaces the fragment's adapter sections with the given map, clears the loading flag and
 * rebuilds the options menu so the action bar reflects the finished load.
 */
package norvalor.tweedb.ui.fragments;

import java.util.Map;

class MapUpdateRunnable implements Runnable {

    final FriendshipsFragment   fragment;
    final Map                   map;

    MapUpdateRunnable(FriendshipsFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override public void run() {
        // Clearing first keeps sections from an earlier load from mixing with the new ones.
        fragment.adapter.clearSections();
        fragment.adapter.addSections(map);
        fragment.loading = false;
        fragment.getActivity().supportInvalidateOptionsMenu();
    }
}
