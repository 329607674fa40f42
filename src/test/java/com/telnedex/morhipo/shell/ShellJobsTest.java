/*
 * Drives the launched app through its shell as a user would. Each test starts the main activity,
 * clicks footer tabs, header views or list rows, then waits until the shown page is the expected
 * fragment class with the expected text. Each step acts on whatever page the previous click left
 * showing. One test rewrites the activated remote configuration before starting, and the
 * after-step clears it so later tests start from the defaults.
 */
package com.telnedex.morhipo.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.LastProductsFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.navigation.CategoryPickerFragment;
import com.telnedex.morhipo.fragments.navigation.MenuItemPickerFragment;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.CampaignCache;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A3-A9: the shell's pages and the ways into them, each from the launched app. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends Screens {

    /** A3: the footer's tabs switch the page; the cart asks for sign-in first when signed out. */
    @Test
    public void footerTabsSwitchThePage() throws Exception {
        MainActivity activity = start();
        // Clicks are sent only once the footer has been laid out with a non-zero height.
        assertTrue(waitFor(() -> activity.findViewById(R.id.footer).getHeight() > 0));
        activity.findViewById(R.id.season).performClick();
        // The season page counts as shown only once its "Kadın" row has been drawn, not merely
        // once the fragment is attached.
        expect(activity, () -> (page(activity) instanceof NewSeasonCategoriesFragment && showsText(activity, "Kadın")));
        activity.findViewById(R.id.ps).performClick();
        expect(activity, () -> (page(activity) instanceof PSFragment));
        activity.findViewById(R.id.cart).performClick();
        // The app starts signed out, so the cart tab lands on the sign-in page instead of the
        // cart.
        expect(activity, () -> (page(activity) instanceof SigninFragment));
    }

    /** A4: the header follows a HeaderEvent (title, back button, no search bar) and its search bar opens search. */
    @Test
    public void headerFollowsItsEventAndOpensSearch() throws Exception {
        MainActivity activity = start();
        HeaderFragment header = activity.headerFragment;
        // The same view is checked across both header events below, so the asserts see its
        // visibility change.
        View fakeSearch = header.getView().findViewById(R.id.fakeSearchET);
        assertTrue(fakeSearch.isShown());
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, "Kampanyalar"));
        // The condition holds at once and its result is unchecked; the asserts below read the
        // header only after this call returns, once the posted event has had its turn.
        waitFor(() -> true);
        assertEquals("Kampanyalar", ((TextView) header.getView().findViewById(R.id.leftTitleTV)).getText().toString());
        assertTrue(header.getView().findViewById(R.id.backButton).isShown());
        assertFalse(fakeSearch.isShown());
        // The detailed-with-search-bar mode is sent without a title and brings the same search
        // view back. The wait checks for it before clicking.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR));
        waitFor(() -> fakeSearch.isShown());
        fakeSearch.performClick();
        expect(activity, () -> (page(activity) instanceof SearchFragment));
    }

    /** A5: tapping a campaign on the private-shopping home opens that campaign's product list. */
    @Test
    public void campaignOpensItsProductList() throws Exception {
        MainActivity activity = start();
        // The card searched for below must already be laid out, so this waits for a list with more
        // than one child.
        assertTrue(waitFor(() -> shownList(page(activity).getView()) != null && shownList(page(activity).getView()).getChildCount() > 1));
        RecyclerView list = shownList(page(activity).getView());
        // The expected campaign is the first one of the first filtered department. It must be 301
        // for the last assert to tie the tapped card to it.
        Campaign first = CampaignCache.getInstance().getDepartmentCampaigns().get(AppCache.getInstance().getFilteredDepartments().get(0).DepartmentId).get(0);
        assertEquals(301, first.CampaignID);
        View card = null;
        // Walks only laid-out children and stops at the first whose adapter view type is 1.
        for (int i = 0; i < list.getChildCount() && card == null; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (list.getAdapter().getItemViewType(holder.getAdapterPosition()) == 1) card = holder.itemView;
        }
        card.performClick();
        // The list's header counts the campaign's two products that the server found.
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "(2)")));
        // The opened list keeps the campaign it was opened with, so its id links the list back to
        // the card.
        assertEquals(301, ((ProductListFragment) page(activity)).campaign.CampaignID);
    }

    /** A6, A7: the season home lists the menu; a menu row opens its picker, whose leaf row opens the product list. */
    @Test
    public void seasonMenuOpensPickerAndItsList() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.season).performClick();
        expect(activity, () -> (page(activity) instanceof NewSeasonCategoriesFragment && row(page(activity).getView(), "Kadın") != null));
        row(page(activity).getView(), "Kadın").performClick();
        expect(activity, () -> (page(activity) instanceof MenuItemPickerFragment && row(page(activity).getView(), "Elbise") != null));
        row(page(activity).getView(), "Elbise").performClick();
        // The leaf row opens a list whose header names its category and counts three products.
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "Elbise") && showsText(activity, "(3)")));
    }

    /** A7: with the menu turned off, a department of the season home opens the category picker, whose leaf opens its list. */
    @Test
    public void categoryPickerLeafOpensItsList() throws Exception {
        // IsMenuEnabled is turned off before launch, so the season home's department rows open the
        // category picker instead of the menu picker used above.
        configSays("\"IsMenuEnabled\": true", "\"IsMenuEnabled\": false");
        MainActivity activity = start();
        activity.findViewById(R.id.season).performClick();
        expect(activity, () -> (page(activity) instanceof NewSeasonCategoriesFragment && row(page(activity).getView(), "Kadın") != null));
        row(page(activity).getView(), "Kadın").performClick();
        expect(activity, () -> (page(activity) instanceof CategoryPickerFragment && row(page(activity).getView(), "Elbise") != null));
        row(page(activity).getView(), "Elbise").performClick();
        // A product title is waited for besides the count, so the list's rows have loaded, not
        // just its header.
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "Kruvaze Yaka Midi Elbise") && showsText(activity, "(3)")));
    }

    /** A6: a showcase on the season home opens the listing that its page of the web site names (a merchant's). */
    @Test
    public void showcaseOpensItsListing() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.season).performClick();
        // until's result is asserted, so a showcase row that never appears fails here rather than
        // at the click.
        assertTrue(until(activity, () -> page(activity) instanceof NewSeasonCategoriesFragment && row(page(activity).getView(), "Boğaziçi Butik") != null));
        row(page(activity).getView(), "Boğaziçi Butik").performClick();
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "(1)")));
        // Opening the showcase leaves the merchant its page names in ProductSearch's static
        // merchantInfo.
        assertEquals("SLR100", ProductSearch.merchantInfo.Code);
    }

    @After
    public void backToTheDefaults() throws Exception {
        // Clears the activated configuration after every test, so the IsMenuEnabled change cannot
        // reach the next test.
        activated().clear();
    }
}
