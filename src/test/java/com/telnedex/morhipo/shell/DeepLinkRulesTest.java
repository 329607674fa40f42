package com.telnedex.morhipo.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.start.Host;

/** A9: how DeepLinkHandler reads a link, and the launcher shortcuts' actions. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRulesTest extends Screens {

    /** Kinds and listing types match in any case; list?type= and the kind in the host read alike. */
    @Test
    public void listingLinksReadKindAndTypeInAnyCase() throws Exception {
        MainActivity activity = start();
        DeepLinkHandler.handleIncomingUri("morhipo://CAMPAIGN/303");
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "(1)")));
        assertEquals(303, ((ProductListFragment) page(activity)).campaign.CampaignID);
        DeepLinkHandler.handleIncomingUri("morhipo://list?type=Brand&id=7008");
        expect(activity, () -> (page(activity) instanceof ProductListFragment && ((ProductListFragment) page(activity)).isBrandPage));
        assertEquals("7008", ((ProductListFragment) page(activity)).brand.PropertyValueID);
        DeepLinkHandler.handleIncomingUri("morhipo://search");
        expect(activity, () -> (page(activity) instanceof SearchFragment));
    }

    /** A link without a scheme, of an unknown kind, a listing without its id, or a cargo link to another site leaves the page as it is. */
    @Test
    public void unreadableLinksChangeNothing() throws Exception {
        MainActivity activity = start();
        Fragment home = page(activity);
        DeepLinkHandler.handleIncomingUri(null);
        DeepLinkHandler.handleIncomingUri("campaign/301");
        DeepLinkHandler.handleIncomingUri("morhipo://nothing/1");
        DeepLinkHandler.handleIncomingUri("morhipo://campaign");
        DeepLinkHandler.handleIncomingUri("morhipo://campaign/abc");
        DeepLinkHandler.handleIncomingUri("morhipo://cargo?url=" + android.net.Uri.encode("https://elsewhere.example/kargo"));
        Host.idleUntil(() -> false, 1_000);
        assertSame(home, page(activity));
    }

    /** Screens of the account go through sign-in when signed out; the shortcuts open their pages. */
    @Test
    public void accountLinksAndShortcutsAskForSignIn() throws Exception {
        MainActivity activity = ShellEntryTest.open(new Intent(MainActivity.ORDERS_ACTION));
        expect(activity, () -> (page(activity) instanceof SigninFragment));
        ShellEntryTest.newIntent(activity, new Intent(MainActivity.SEASON_ACTION));
        expect(activity, () -> (page(activity) instanceof NewSeasonCategoriesFragment));
        DeepLinkHandler.handleIncomingUri("morhipo://favorites");
        expect(activity, () -> (page(activity) instanceof SigninFragment));
    }
}
