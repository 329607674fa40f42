/*
 * Tests the product page opened from the "elbise" search on a phone-sized screen. It covers the
 * page's texts, the description toggle, the size table dialog, sharing, the seller sheet across a
 * recreation, the recommendations that the config turns on, adding a chosen size to the cart, and
 * the full-screen image pager. open and openKruvaze are shared helpers that other browse tests
 * call to reach a product page. They search, click the product's name in the list and wait until
 * the brand shows, so callers get a page whose product data has already arrived.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.product.ProductImageFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.ShopServer;
import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** B6, B7 and B10: the product detail page, adding to the cart from it, and its full-screen images, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ProductDetailTest extends BrowseRun {

    /** Opens "Kruvaze Yaka Midi Elbise" (Defne Moda) from the list of "elbise". */
    static ProductDetailFragment openKruvaze(MainActivity activity) {
        // The brand argument is what open waits for before it returns.
        return open(activity, "Kruvaze Yaka Midi Elbise", "Defne Moda");
    }

    /** Opens a product of the list of "elbise". */
    static ProductDetailFragment open(MainActivity activity, String name, String brand) {
        // searchList has already waited for the name in the list, so the click below finds it.
        searchList(activity, "elbise", name);
        click(page(activity).getView(), name);
        assertTrue(until(() -> page(activity) instanceof ProductDetailFragment && page(activity).getView() != null));
        ProductDetailFragment detail = (ProductDetailFragment) page(activity);
        // Waiting for the brand, not only for the fragment's view, means the page's data is there
        // for callers.
        assertTrue(until(() -> texts(detail.getView()).contains(brand)));
        return detail;
    }

    @Test
    public void detailShowsPriceColourStockSizeTableAndShares() throws Exception {
        MainActivity activity = start();
        ProductDetailFragment detail = openKruvaze(activity);
        List<String> shown = texts(detail.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Kruvaze Yaka Midi Elbise", "384,90 TL", "549,90 TL", "Siyah", "Hızlı Gönderi:")));
        assertFalse("the loyalty band, which the code hides, keeps its words: " + shown, detail.getView().findViewById(R.id.loyaltyInfoTV).isShown());
        // the product information opens under its arrow
        String description = "Akışkan viskon kumaştan, kruvaze yakalı, belden bağlamalı midi boy elbise. %100 viskon. Manken S beden giymektedir.";
        assertFalse(shown.contains(description));
        // The description is not shown until the header arrow expands it.
        fingerTap(detail.getView().findViewById(R.id.productDetailHeaderArrowBtn));
        assertTrue(until(() -> texts(detail.getView()).contains(description)));
        fingerTap(detail.getView().findViewById(R.id.btnSizeTable));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.htmlView) != null));
        WebView table = ShadowDialog.getLatestDialog().findViewById(R.id.htmlView);
        // The WebView's loaded data is Base64, so it is decoded as UTF-8 before the text is
        // checked.
        String html = new String(Base64.decode(shadowOf(table).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Defne Moda Beden Tablosu"));
        ShadowDialog.getLatestDialog().dismiss();
        fingerTap(detail.getView().findViewById(R.id.shareGroupLL));
        // Sharing starts a send intent rather than a page. Its text is a link on the stub server's
        // local address.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://localhost:8088/"));
    }

    /** The seller line of a marketplace product opens the seller's sheet with what the product's answer tells of it; its close picture closes it. */
    @Test
    public void sellerSheetShowsTheSeller() throws Exception {
        MainActivity activity = start();
        ProductDetailFragment detail = open(activity, "Çiçek Desenli Mini Elbise", "Vera Lina");
        // The seller line is found through the app's own format string filled with the seller's
        // name, so it follows that string's wording.
        fingerTap(clickable(detail.getView(), String.format(activity.getString(R.string.detail_marketplace), "Boğaziçi Butik")));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Boğaziçi Butik")));
        java.util.List<String> seller = java.util.Arrays.asList("Boğaziçi Butik", "Ticari ünvan: Boğaziçi Tekstil Ltd. Şti.", "Şehir: İstanbul", "MERSİS No: 0123456789000015");
        // The sheet shows exactly these four texts, in this order.
        assertEquals(seller, texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // the system recreates the screen (a turn of a tablet): the sheet comes back with the same seller
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        activity.recreate();
        // After recreate, until is run against the new activity held in MainActivity.activity. The
        // showing sheet must be a new dialog, not the first one.
        assertTrue(until(MainActivity.activity, () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(seller, texts(sheet.getWindow().getDecorView()));
        // Tapping the sheet's logo picture closes it.
        fingerTap(sheet.findViewById(R.id.merchantLogo));
        assertTrue(until(() -> !sheet.isShowing()));
    }

    /** Recommendations and visually similar products show when the config turns them on. */
    @Test
    public void recommendationsAndSimilarItems() throws Exception {
        // Both flags are turned from false to true before start, so the page asks for both
        // recommendation lists.
        configSays("\"IsShopcrowdEnabled\": false", "\"IsShopcrowdEnabled\": true",
                "\"IsWideEyesSimilarMobileEnabled\": false", "\"IsWideEyesSimilarMobileEnabled\": true");
        MainActivity activity = start();
        ProductDetailFragment detail = openKruvaze(activity);
        View recommended = detail.getView().findViewById(R.id.relatedProductsLL);
        RecyclerView similar = detail.getView().findViewById(R.id.wideEyesRV);
        // the closest in department and price first
        assertTrue(until(() -> texts(recommended).contains("Çiçek Desenli Mini Elbise") && texts(similar).contains("Çiçek Desenli Mini Elbise")));
    }

    /** The size sheet offers only its add button and asks for a size; the chosen size goes into the cart, and the success panel's "continue shopping" goes back to the list. */
    @Test
    public void sizeFromTheSheetGoesIntoTheCart() throws Exception {
        // An account of its own keeps the cart empty at the start, which the sheet's buttons
        // depend on.
        Store.Account account = ShopServer.shared().store.register("sepet-detay@shop.example", "sepet123");
        MainActivity activity = startSignedIn(account.email, "sepet123");
        ProductDetailFragment detail = openKruvaze(activity);
        // The product's id, 100101, is the number that the cart line later carries as its
        // VariantID for size S.
        assertEquals("100101", detail.product.ProductID);
        fingerTap(detail.getView().findViewById(R.id.txtAddToCartButton));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView sizes = sheet.findViewById(R.id.rvSizes);
        // The size rows must be laid out before one can be found by its text.
        assertTrue(until(() -> sizes.getChildCount() > 0));
        // only the add button shows for a product in no cart; with no size chosen it asks for one
        List<String> offered = texts(sheet.getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("Sepete ekle") && !offered.contains("Alışverişe Devam Et")
                && !offered.contains("Sepete Git") && !offered.contains("Sepetinizde") && !offered.contains("Başka sepetlerde"));
        fingerTap(sheet.findViewById(R.id.addToCart));
        // With no size chosen, the add button keeps the sheet open and shows the prompt to choose
        // a size.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Beden Seçiniz"));
        fingerTap(clickable(sizes, "S"));
        fingerTap(sheet.findViewById(R.id.addToCart));
        // Both the app's cart count and the server's cart take the item.
        assertTrue(until(() -> User.current().cart.count == 1));
        assertEquals(100101, account.list("cart").get(0).getAsJsonObject().get("VariantID").getAsInt());
        // The success panel is a new dialog, so the latest dialog is not the sheet any more.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(until(() -> done != sheet && done.isShowing()));
        assertTrue(texts(done.getWindow().getDecorView()).contains("Sepete Git"));
        // The panel's continue-shopping button returns to the product list that the search opened.
        fingerTap(done.findViewById(R.id.addToCartSuccessListBtn));
        assertTrue(until(() -> page(activity) instanceof ProductListFragment && texts(page(activity).getView()).contains("Kruvaze Yaka Midi Elbise")));
        activity.findViewById(R.id.cart).performClick();
        assertTrue(until(() -> page(activity) instanceof CartFragment && page(activity).getView() != null));
        // The cart line names the colour and the chosen size.
        assertTrue(until(() -> texts(page(activity).getView()).contains("Siyah / S")));
    }

    @Test
    public void imageOpensTheFullScreenPager() throws Exception {
        MainActivity activity = start();
        ProductDetailFragment detail = openKruvaze(activity);
        // The detail page's image pager holds its images as child fragments. The loop keeps the
        // last one that has a view.
        com.telnedex.morhipo.extensions.ProductImageFragment shown = null;
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof com.telnedex.morhipo.extensions.ProductImageFragment && f.getView() != null) shown = (com.telnedex.morhipo.extensions.ProductImageFragment) f;
        }
        assertTrue(shown != null);
        // Clicking the image opens the full-screen image page.
        shown.imageView.performClick();
        assertTrue(until(() -> page(activity) instanceof ProductImageFragment && page(activity).getView() != null));
        ViewPager pager = page(activity).getView().findViewById(R.id.view_pager);
        RecyclerView thumbs = page(activity).getView().findViewById(R.id.rv_thumbnail);
        // The product has two images, shown both in the pager and as thumbnails.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // a thumbnail turns the pager to its image
        assertTrue(until(() -> thumbs.getChildCount() == 2));
        // Clicking the second thumbnail turns the pager to index 1.
        thumbs.getChildAt(1).performClick();
        assertTrue(until(() -> pager.getCurrentItem() == 1));
    }
}
