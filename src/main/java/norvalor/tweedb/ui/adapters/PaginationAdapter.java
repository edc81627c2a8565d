package norvalor.tweedb.ui.adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapter for paginated content
 *
 * @param <T> type of item used each row
 */
public abstract class PaginationAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();
    private AtomicBoolean hasMore = new AtomicBoolean(true);
    /**
     * Starts at -1 so that the first load requests page 0.
     */
    private int currentPage = -1;
    /**
     * The item count when the last page was asked for, so a page is asked for once however often
     * the loading row is drawn before it arrives.
     */
    private int requestedAt = -1;

    /**
     * While more pages may exist, one extra slot after the items holds the loading row.
     */
    @Override
    public int getCount() {
        int baseSize = items.size();
        if (hasMore.get()) {
            return baseSize + 1;
        }
        return baseSize;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        final T item = getItemAt(position);
        return item != null ? item.hashCode() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView;
        // Drawing the extra slot triggers the next page load. The first draw after the items
        // changed advances the page number.
        if (hasMore.get() && position == items.size()) {
            //load next page / last item
            if (requestedAt != items.size()) {
                requestedAt = items.size();
                loadPage(++currentPage);
            }
            resultView = getLoadingView();
        } else {
            resultView =  getAdapterView(position, convertView, parent);
        }
        if (resultView == null) {
            throw new RuntimeException("getAdapterView may return a View and cannot be null.");
        }
        return resultView;
    }

    /**
     * Positions past the items, including the loading slot, give null, so getItemId returns 0 for
     * them.
     */
    public T getItemAt(int position) {
        if (items != null) {
            if (items.size() > position) {
                return items.get(position);
            }
        }
        return null;
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list.
     */
    public List<T> getItems() {
        if (items.size() == 0) {
            return new ArrayList<T>();
        } else {
            return (List<T>) ((ArrayList<T>) items).clone();
        }
    }

    public void addItems(List<T> newItems) {
        synchronized (items) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void prependItems(List<T> newItems) {
        synchronized (items) {
            // New items go first, so existing positions shift by newItems.size().
            items.addAll(0, newItems);
            notifyDataSetChanged();
        }
    }

    public void markNoMorePages() {
        synchronized (items) {
            Log.d("PaginationAdapter", "NO MORE PAGES");
            // Removes the loading slot. Nothing here sets hasMore back to true.
            hasMore.set(false);
            notifyDataSetChanged();
        }
    }

    protected abstract void loadPage(int page);

    protected abstract View getLoadingView();

    public abstract View getAdapterView(int position, View convertView, ViewGroup parent);
}
