// Stands in for the PinnedSectionListView library (com.hb.views): a ListView that pins the header of the section in view at its top.
package com.hb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x80000000, 0x00000000});
    private boolean shadowVisible = true;
    private View pinnedView;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    /**
     * The header is only drawn over the list, not added as a child, so a touch on it reaches the
     * row beneath; the library's view also takes touches on the pinned header.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter pinned = (PinnedSectionListAdapter) adapter;
        int first = getFirstVisiblePosition();
        int position = first;
        while (position >= 0 && !pinned.isItemViewTypePinned(pinned.getItemViewType(position))) {
            position--;
        }
        // No section above, or its header is fully in view: nothing to pin.
        if (position < 0 || (position == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        pinnedView = pinned.getView(position, pinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedView.getMeasuredHeight();
        pinnedView.layout(0, 0, width, height);

        // The next section's header pushes the pinned one up as it arrives.
        int top = getPaddingTop();
        if (getChildCount() > 1 && pinned.isItemViewTypePinned(pinned.getItemViewType(first + 1))) {
            top = Math.min(top, getChildAt(1).getTop() - height);
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            shadow.setBounds(0, height, width, height + height / 4);
            shadow.draw(canvas);
        }
        canvas.restore();
    }
}
