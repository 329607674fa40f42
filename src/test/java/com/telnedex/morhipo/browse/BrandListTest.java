/*
 * Walks from the season page to the brand list. It checks that the brands sit under letter headers
 * in alphabetical order, narrows the list with the search box and opens one brand's products. Each
 * step waits with until, which moves the main looper's clock forward so that the list is laid out
 * and posted work runs.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.NewSeasonBrandsFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** B11: the brand list from the season home, with its letter headers and search. */
@RunWith(RobolectricTestRunner.class)
public class BrandListTest extends BrowseRun {

    @Test
    public void searchedBrandOpensItsProducts() throws Exception {
        // a new process starts without an earlier start's deep link, which would keep the brands from loading
        MainActivity.fromDeeplink = false;
        // start is called only after the deep-link flag is reset, so the flag is false when the
        // brands load.
        MainActivity activity = start();
        activity.findViewById(R.id.season).performClick();
        assertTrue(until(() -> page(activity) instanceof NewSeasonCategoriesFragment && page(activity).getView() != null));
        page(activity).getView().findViewById(R.id.brandBtn).performClick();
        assertTrue(until(() -> page(activity) instanceof NewSeasonBrandsFragment && page(activity).getView() != null));
        NewSeasonBrandsFragment brands = (NewSeasonBrandsFragment) page(activity);
        StickyListHeadersListView list = brands.getView().findViewById(R.id.brandsLV);
        // Waits until the adapter holds all eight brands from the stub. The adapter counts brands
        // only; header letters are not rows.
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8));
        // under their letters, in the alphabet's order
        assertEquals(List.of("Ardıç Shoes", "A", "Asmalı", "Defne Moda", "D"), texts(list).subList(0, 5));
        ((EditText) brands.getView().findViewById(R.id.brandsSearchET)).setText("de");
        // Two brands are left, and each still has its letter header in the texts.
        assertTrue(until(() -> list.getAdapter().getCount() == 2));
        assertEquals(List.of("Defne Moda", "D", "Rüzgar Denim", "R"), texts(list));
        ListView rows = list.getWrappedList();
        // Clicks the second row (position and id 1) of the inner ListView that holds the rows,
        // which is the second brand that the search left.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(until(() -> page(activity) instanceof ProductListFragment && page(activity).getView() != null));
        // One of that brand's products shows once the brand's product list has loaded.
        assertTrue(until(() -> texts(page(activity).getView()).contains("Yüksek Bel Mom Jean")));
    }
}
