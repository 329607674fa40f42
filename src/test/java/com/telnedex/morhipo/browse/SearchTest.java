/*
 * Opens the search page from the home screen's search field, types a term without submitting it,
 * and waits for the autocomplete list to show and to hold a product suggestion with its price.
 * Tapping that suggestion must open the product's detail page, which checks that a suggestion
 * leads straight to the product instead of a result list.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B1: the search screen and its suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BrowseRun {

    @Test
    public void typedTermShowsSuggestionsAndOneOpensTheProduct() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.fakeSearchET).performClick();
        assertTrue(until(() -> page(activity) instanceof SearchFragment));
        SearchFragment search = (SearchFragment) page(activity);
        // Only the text is set, with no editor action, so any list shown comes from typing and not
        // from a submitted search.
        search.searchET.setText("kruvaze");
        // the product suggestion shows the product's name and the price
        assertTrue(until(() -> search.rvAutocomplete.getVisibility() == View.VISIBLE && texts(search.rvAutocomplete).contains("Kruvaze Yaka Midi Elbise")));
        assertTrue(texts(search.rvAutocomplete).contains("384.90 TL"));
        // The row is found by its price text, which only the product suggestion carries in the
        // list checked above.
        click(search.rvAutocomplete, "384.90 TL");
        assertTrue(until(() -> page(activity) instanceof ProductDetailFragment));
    }
}
