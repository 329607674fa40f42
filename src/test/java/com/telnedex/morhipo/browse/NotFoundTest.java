package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertTrue;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.product.SearchSuggestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B2: a term that finds nothing opens the not-found screen with the queries that do find something. */
@RunWith(RobolectricTestRunner.class)
public class NotFoundTest extends BrowseRun {

    @Test
    public void termWithoutResultsOffersQueriesThatFindProducts() throws Exception {
        // the config's older category tree searches the season, then the campaigns, and offers what they suggest
        configSays("\"IsNewCategoryTreeEnabled\": true", "\"IsNewCategoryTreeEnabled\": false");
        MainActivity activity = start();
        search(activity, "elbise mont");
        assertTrue(until(() -> page(activity) instanceof SearchSuggestionFragment));
        SearchSuggestionFragment suggestions = (SearchSuggestionFragment) page(activity);
        assertTrue(until(() -> texts(suggestions.getView()).contains("elbise") && texts(suggestions.getView()).contains("(2)")));
        assertTrue(texts(suggestions.getView()).contains("mont"));
        click(suggestions.getView(), "elbise");
        assertTrue(until(() -> page(activity) instanceof ProductListFragment));
        assertTrue(until(() -> texts(page(activity).getView()).contains("Kruvaze Yaka Midi Elbise")));
    }
}
