/*
 * Checks the loading slot of PaginationAdapter with a subclass that only records the page numbers
 * it is asked for. Rendering the extra last position asks for the next page once, adding items
 * moves the slot and advances the page number, and markNoMorePages removes the slot.
 */
package norvalor.tweedb.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaginationAdapterTest {

    private final List<Integer> pagesAsked = new ArrayList<Integer>();

    /**
     * loadPage only records the number, so no items arrive until the test adds them.
     */
    private final PaginationAdapter<String> adapter = new PaginationAdapter<String>() {
        @Override
        protected void loadPage(int page) {
            pagesAsked.add(page);
        }

        @Override
        protected View getLoadingView() {
            return new TextView(RuntimeEnvironment.getApplication());
        }

        @Override
        public View getAdapterView(int position, View convertView, ViewGroup parent) {
            return new TextView(RuntimeEnvironment.getApplication());
        }
    };

    @Test
    public void loadingSlotAsksForTheNextPageUntilNoMorePages() {
        assertEquals(1, adapter.getCount());
        adapter.getView(0, null, null);
        // Rendering the slot a second time asks for nothing more, so page 0 is requested only once
        // while it is pending.
        adapter.getView(0, null, null);
        assertEquals(Arrays.asList(0), pagesAsked);
        adapter.addItems(Arrays.asList("a", "b"));
        // After two items the slot sits at position 2, and rendering it asks for page 1.
        adapter.getView(2, null, null);
        assertEquals(Arrays.asList(0, 1), pagesAsked);
        assertEquals(3, adapter.getCount());
        // The slot is not an item, so getItemAt returns null there.
        assertNull(adapter.getItemAt(2));

        adapter.markNoMorePages();
        // Once there are no more pages the count is just the two items.
        assertEquals(2, adapter.getCount());
    }
}
