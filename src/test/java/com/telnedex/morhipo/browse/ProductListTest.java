/*
 * Opens the search page from the home screen's search field, submits a keyword with the keyboard's
 * search action, and checks that the product list which opens shows a matching product. Each step
 * waits with until on the page the activity shows before casting it, so a navigation that has not
 * happened yet fails the assertion instead of the cast.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B3: product lists. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends BrowseRun {

    @Test
    public void keywordSearchListsTheProductsFound() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.fakeSearchET).performClick();
        assertTrue(until(() -> page(activity) instanceof SearchFragment));
        SearchFragment search = (SearchFragment) page(activity);
        search.searchET.setText("elbise");
        // Passing IME_ACTION_SEARCH to onEditorAction acts as the keyboard's search key, which is
        // what moves the search page on to the product list.
        search.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(until(() -> page(activity) instanceof ProductListFragment));
        ProductListFragment list = (ProductListFragment) page(activity);
        // The list fills after it opens, so the test waits for the product name rather than
        // reading the view once.
        boolean shown = until(() -> texts(list.getView()).contains("Kruvaze Yaka Midi Elbise"));
        // The list's texts are the failure message, so a miss shows what the list held instead.
        assertTrue(String.valueOf(texts(list.getView())), shown);
    }
}
