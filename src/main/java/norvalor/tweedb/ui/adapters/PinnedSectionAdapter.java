package norvalor.tweedb.ui.adapters;

import com.hb.views.PinnedSectionListView;

/**
 * Adapter for pinned section views
 * @param <H> header type
 * @param <R> row type
 */
public abstract class PinnedSectionAdapter<H extends Comparable<H>, R> extends SectionedAdapter<H, R> implements PinnedSectionListView.PinnedSectionListAdapter {

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // 0 is the view type SectionedAdapter gives headers, so only headers pin.
        return viewType==0;
    }

}
