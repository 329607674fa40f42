package com.telnedex.morhipo.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.BarcodeScannerActivity;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.extensions.widget.MorhipoAppWidgetProvider;
import com.telnedex.morhipo.extensions.widget.MorhipoWidgetService;
import com.telnedex.morhipo.extensions.widget.WidgetUpdateService;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.LastProductsFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment;
import com.telnedex.morhipo.fragments.product.FavoritesFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.ReviewHelper;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Catalog;
import stubs.server.ShopServer;
import stubs.server.Store;
import stubs.start.Host;

/** A8-A11: recently viewed, links, the widget and the barcode scanner, each from the launched app. */
@RunWith(RobolectricTestRunner.class)
public class ShellEntryTest extends Screens {

    /** Starts the app as Android does when a link or shortcut opens it. */
    static MainActivity open(Intent intent) {
        Host.installProviders(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Host.idleUntil(() -> page(activity) != null, 30_000));
        return activity;
    }

    /** Android hands a link to the running (single-task) activity. */
    static void newIntent(Activity activity, Intent intent) {
        new android.app.Instrumentation().callActivityOnNewIntent(activity, intent);
    }

    static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    static String signInFresh(String email) throws Exception {
        ShopServer.shared().store.register(email, PASSWORD);
        User.current().email = email;
        User.current().password = PASSWORD;
        User.saveCurrentUser();
        return email;
    }

    /** A8: a viewed product shows on the season home; its list opens and clears. */
    @Test
    public void recentlyViewedListOpensAndClears() throws Exception {
        MainActivity activity = open(link("morhipo://product/1001"));
        expect(activity, () -> (page(activity) instanceof ProductDetailFragment && showsText(activity, "Kruvaze Yaka Midi Elbise")));
        activity.findViewById(R.id.season).performClick();
        expect(activity, () -> (page(activity) instanceof NewSeasonCategoriesFragment && page(activity).getView().findViewById(R.id.lastProductsContainer).isShown()));
        page(activity).getView().findViewById(R.id.lastProductsContainer).performClick();
        expect(activity, () -> (page(activity) instanceof LastProductsFragment && showsText(activity, "Son 1 ürün")));
        activity.headerFragment.getView().findViewById(R.id.clearSelectionTV).performClick();
        waitFor(() -> shownDialog() != null);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !showsText(activity, "Son 1 ürün")));
        assertFalse(page(activity).getView().findViewById(R.id.rv_lastproducts).isShown());
    }

    /** A9: a link opens its screen: a campaign's list at once, the private-shopping home on a department, the shop's cargo tracking page, the cart after sign-in when signed out. */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        MainActivity activity = open(link("morhipo://campaign/302"));
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "(2)")));
        assertEquals(302, ((ProductListFragment) page(activity)).campaign.CampaignID);
        // while the app runs, the private-shopping home opens on the link's department (Çocuk, the third)
        newIntent(activity, link("morhipo://discount?departmentid=3"));
        expect(activity, () -> (page(activity) instanceof PSFragment && page(activity).getView() != null
                && ((ViewPager) page(activity).getView().findViewById(R.id.vp_departments)).getCurrentItem() == 2));
        // a cargo link to the shop's own tracking page opens it in the app
        newIntent(activity, link("morhipo://cargo?url=" + Uri.encode("http://localhost:8088/content/kargo-takip?code=1")));
        expect(activity, () -> (page(activity) instanceof SpecialContentPageFragment));
        newIntent(activity, link("morhipo://cart"));
        expect(activity, () -> (page(activity) instanceof SigninFragment));
    }

    /** A9: a link adds a product to the favourites of the signed-in user and opens them. */
    @Test
    public void addToFavouritesLinkStoresAndOpensFavourites() throws Exception {
        String email = "link.fav@shop.example";
        ShopServer.shared().store.register(email, PASSWORD);
        MainActivity activity = startSignedIn(email, PASSWORD);
        newIntent(activity, link("morhipo://addtofavorites/1002"));
        expect(activity, () -> (page(activity) instanceof FavoritesFragment));
        assertEquals(1002, ShopServer.shared().store.account(email).list("favourites").get(0).getAsJsonObject().get("ProductID").getAsInt());
    }

    /** A9: an add-to-cart link that the shop refuses offers to try again, and trying again sends it once more. */
    @Test
    public void refusedAddToCartLinkTriesAgain() throws Exception {
        String email = "link.cart@shop.example";
        Store.Account account = ShopServer.shared().store.register(email, PASSWORD);
        int max = Catalog.get().maxSalable(Catalog.get().variant(100101));
        JsonObject line = new JsonObject();
        line.addProperty("ProductID", 1001);
        line.addProperty("VariantID", 100101);
        line.addProperty("Quantity", max);
        line.addProperty("GiftPackage", false);
        account.list("cart").add(line);
        MainActivity activity = startSignedIn(email, PASSWORD);
        newIntent(activity, link("morhipo://addtocart/100101"));
        assertTrue(waitFor(() -> shownDialog() instanceof AlertDialog));
        // one is taken out of the cart elsewhere before the shopper tries again
        line.addProperty("Quantity", max - 1);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> line.get("Quantity").getAsInt() == max));
    }

    /** A10: the widget's update stores the campaigns with a link, its stack shows them, a tap opens the link. */
    @Test
    public void widgetShowsCampaignsAndOpensTheTappedOne() throws Exception {
        MainActivity activity = start();
        WidgetUpdateService update = Robolectric.buildService(WidgetUpdateService.class).create().get();
        update.onStartCommand(new Intent(), 0, 1);
        assertTrue(waitFor(() -> !update.repository.getWidgetCampaigns().isEmpty()));

        MorhipoWidgetService stack = Robolectric.buildService(MorhipoWidgetService.class).create().get();
        RemoteViewsService.RemoteViewsFactory factory = stack.onGetViewFactory(new Intent());
        factory.onCreate();
        assertEquals(1, factory.getCount());
        RemoteViews item = factory.getViewAt(0);
        View shown = item.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("Özel fiyatlar", ((TextView) shown.findViewById(R.id.tv_widget_campaign)).getText().toString());

        Intent tap = new Intent(activity, MorhipoAppWidgetProvider.class).setAction("actionRedirect")
                .putExtra("customUrl", "morhipo://brand/7007").putExtra("campaignId", "306");
        new MorhipoAppWidgetProvider().onReceive(activity, tap);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("morhipo://brand/7007?utm_source=android&utm_medium=home_widget&utm_campaign=android_home_widget&utm_content=306", opened.getDataString());
        newIntent(activity, opened);
        expect(activity, () -> (page(activity) instanceof ProductListFragment && showsText(activity, "(2)")));
        assertEquals("7007", ((ProductListFragment) page(activity)).brand.PropertyValueID);
    }

    /** A11: the header's barcode button opens the scanner; a scanned code opens the product's detail. */
    @Test
    public void scannedBarcodeOpensTheProduct() throws Exception {
        MainActivity activity = start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        activity.headerFragment.getView().findViewById(R.id.fake_barcode_scanner).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarcodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan).setup().get();
        // The scanner view's decoder hands a code that it read from the camera to the activity.
        scanner.handleResult(new Result("8691001001015", null, null, BarcodeFormat.EAN_13));
        expect(activity, () -> (page(activity) instanceof ProductDetailFragment && showsText(activity, "Kruvaze Yaka Midi Elbise")));
        assertTrue(scanner.isFinishing());
    }
}
