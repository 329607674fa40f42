/*
 * Exercises the product list's sort, filter and paging on the stub's search for "elbise", which
 * finds three dresses. Each test reaches the list through BrowseRun's searchList. It then drives
 * the sort dialog, the filter pages or the list's scroll callbacks, and checks both what the
 * screen shows and the static state in ProductSearch (sort type, selected filters, page index,
 * last response), which the app keeps across screens.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.FilterDetailFragment;
import com.telnedex.morhipo.fragments.product.FilterMainFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.utilities.ProductSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** B4 and B5: sort and filter a list, and the paging that the list rests on. */
@RunWith(RobolectricTestRunner.class)
public class ListToolsTest extends BrowseRun {

    @Test
    public void sortByPriceAscendingPutsTheCheapestFirst() throws Exception {
        MainActivity activity = start();
        ProductListFragment list = searchList(activity, "elbise", "Kruvaze Yaka Midi Elbise");
        list.getView().findViewById(R.id.btnSort).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first entry of the sort dialog is price ascending, as the sortType check at the end
        // confirms.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // The dialog closes once a choice is made. The list then reloads in the new order.
        assertTrue(until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // 229,90 then 299,90 then 384,90
        assertTrue(until(() -> before(list, "Keten Gömlek Elbise", "Çiçek Desenli Mini Elbise") && before(list, "Çiçek Desenli Mini Elbise", "Kruvaze Yaka Midi Elbise")));
        assertEquals(ProductSearch.SortType.SORT_PRICE_ASC, ProductSearch.sortType);
    }

    @Test
    public void fastDeliveryFilterLowersTheCount() throws Exception {
        MainActivity activity = start();
        FilterMainFragment filter = openFilter(activity, searchList(activity, "elbise", "Kruvaze Yaka Midi Elbise"));
        // The unfiltered search counts all three dresses on the filter page.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("(3 ürün)"));
        // Turning on fast delivery recounts at once, before anything is applied. Only one of the
        // three dresses qualifies.
        filter.getView().findViewById(R.id.switchFastDelivery).performClick();
        assertTrue(until(() -> texts(activity.getWindow().getDecorView()).contains("(1 ürün)")));
        // Applying reloads the list, which then holds the fast-delivery dress and not the excluded
        // one.
        filter.getView().findViewById(R.id.applyFilterButton).performClick();
        assertTrue(until(() -> page(activity) instanceof ProductListFragment));
        ProductListFragment list = (ProductListFragment) page(activity);
        assertTrue(until(() -> !texts(list.getView()).contains("Çiçek Desenli Mini Elbise") && texts(list.getView()).contains("Kruvaze Yaka Midi Elbise")));
    }

    /** A colour picked on the detail page narrows the list; the header's clear resets every filter. */
    @Test
    public void colourFilterNarrowsAndClearResets() throws Exception {
        MainActivity activity = start();
        FilterMainFragment filter = openFilter(activity, searchList(activity, "elbise", "Kruvaze Yaka Midi Elbise"));
        filter.getView().findViewById(R.id.btnFilterColor).performClick();
        assertTrue(until(() -> page(activity) instanceof FilterDetailFragment && page(activity).getView() != null));
        FilterDetailFragment colours = (FilterDetailFragment) page(activity);
        assertTrue(texts(colours.getView()).containsAll(List.of("Siyah", "Beyaz", "Kırmızı")));
        // Picking black leaves one product in the live count.
        click(colours.getView(), "Siyah");
        assertTrue(until(() -> texts(activity.getWindow().getDecorView()).contains("(1 ürün)")));
        // "done" goes back to the summary, which names the chosen colour
        colours.getView().findViewById(R.id.doneButton).performClick();
        assertTrue(until(() -> page(activity) == filter && texts(filter.getView()).contains("Siyah")));
        // The clear button is in the activity's header, not in the filter fragment, so it is
        // looked up on the activity.
        activity.findViewById(R.id.clearSelectionTV).performClick();
        assertTrue(until(() -> texts(activity.getWindow().getDecorView()).contains("(3 ürün)")));
        // Clearing empties the shared selection itself, not only the count that is shown.
        assertEquals(0, (int) ProductSearch.searchFilters.getTotalSelectedCount());
    }

    /** Scrolling to the list's end asks for the next page once; an empty page ends the paging. */
    @Test
    public void pagingEndsAtAnEmptyPage() throws Exception {
        MainActivity activity = start();
        ProductListFragment list = searchList(activity, "elbise", "Kruvaze Yaka Midi Elbise");
        RecyclerView products = list.getView().findViewById(R.id.productsRV);
        // The item count before any scroll, to compare with after the empty page.
        int shown = products.getAdapter().getItemCount();
        // No further page has been asked for yet.
        assertEquals(0, ProductSearch.pageIndex);
        // three products fit the screen: the scroll events that a fling would give
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        // dispatchOnScrolled is not public, so it is called through reflection. It runs the list's
        // scroll listeners with a 40-pixel downward step.
        scrolled.setAccessible(true);
        scrolled.invoke(products, 0, 40);
        scrolled.invoke(products, 0, 40);
        // Two scroll events ask for the next page only once, so the index rises from 0 to 1 and
        // not to 2.
        assertEquals(1, ProductSearch.pageIndex);
        // The stub answers page 1 with an empty product list.
        assertTrue(until(() -> ProductSearch.lastResponse.Result.ProductList.isEmpty()));
        // Further scrolls after the empty page, each given 200 ms for any load, must not ask for
        // another page.
        for (int i = 0; i < 5; i++) {
            scrolled.invoke(products, 0, 40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, ProductSearch.pageIndex);
        // The empty page added no items to the adapter.
        assertEquals(shown, products.getAdapter().getItemCount());
    }

    /**
     * Waits until the elapsed-time clock passes 1.5 s, then taps filter and waits for the filter
     * page. The result of the first wait is not checked: if the clock never got there, the tap is
     * ignored and the assertion below fails.
     */
    static FilterMainFragment openFilter(MainActivity activity, ProductListFragment list) {
        // the filter button ignores taps in the first second after boot; a device's clock is long past it
        until(() -> SystemClock.elapsedRealtime() > 1_500);
        list.getView().findViewById(R.id.btnFilter).performClick();
        assertTrue(until(() -> page(activity) instanceof FilterMainFragment && page(activity).getView() != null));
        return (FilterMainFragment) page(activity);
    }

    static boolean before(ProductListFragment list, String first, String second) {
        List<String> shown = texts(list.getView());
        // True only when first shows and comes above second. If second is missing, indexOf gives
        // -1, so the result is false.
        return shown.contains(first) && shown.indexOf(first) < shown.indexOf(second);
    }
}
