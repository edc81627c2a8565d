/*
 * Runs on the UI thread at the end of a HistoryFragment load. It clears the loading flag and
 * rebuilds the menu, then swaps the adapter's sections for the new group map. It also puts a new
 * GraphicFollowersView for the fragment's groups in place of the old graph.
 */
package norvalor.tweedb.ui.fragments;

import norvalor.tweedb.ui.components.GraphicFollowersView;

import java.util.Map;

class ShowDataRunnable implements Runnable {

    final HistoryFragment fragment;
    final Map groups;

    ShowDataRunnable(HistoryFragment fragment, Map groups) {
        this.fragment = fragment;
        this.groups = groups;
    }

    @Override
    public void run() {
        // The flag is cleared before the menu is rebuilt, so the spinner disappears unless the
        // session's task is still running.
        fragment.loading = false;
        fragment.getActivity().supportInvalidateOptionsMenu();
        // All old sections are dropped first, so a reload replaces the list rather than adding to
        // it.
        fragment.adapter.clearSections();
        fragment.adapter.addSections(groups);
        fragment.adapter.notifyDataSetChanged();
        // a new graph, as it lays its groups out when first measured
        GraphicFollowersView graphic = new GraphicFollowersView(fragment.getActivity());
        graphic.setContents(fragment.groups);
        // The old graph is removed first, so graphicLayout holds one graph after each load.
        fragment.graphicLayout.removeAllViews();
        fragment.graphicLayout.addView(graphic);
    }
}
