/*
 * Drives the market section against the stub shop server. Tests open it through profileOrMarket,
 * wait for the main category names, open the first category's product list and act on product rows
 * and on the product detail. They check quantities directly in the server account's market cart.
 * The market's pages live in its child fragment manager under fragmentView: shown lays out the
 * current page at a fixed size before it reads the page's texts, and row searches the laid-out
 * list children for a product. One test instead inflates a single category row on its own and
 * checks its bold font.
 */
package com.telnedex.morhipo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.ui.market.MarketFragment;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragment;
import com.telnedex.morhipo.ui.market.productdetail.ProductDetailFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.MarketRoutes;
import stubs.server.ShopServer;
import stubs.server.Store;

/** F1-F3: the market from the footer's market tab, its categories, a category's products with the market cart, a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppRun {
    /**
     * incrementAndGet gives each account a distinct email and market address id, starting at 9101.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(9100);

    /** A fresh account with one market address, so its cart starts empty. */
    private static Store.Account accountWithAddress() throws Exception {
        int n = NEXT.incrementAndGet();
        Store.Account account = ShopServer.shared().store.register("market" + n + "@shop.example", PASSWORD);
        JsonObject address = new JsonObject();
        address.addProperty("addressId", n);
        address.addProperty("isDefault", true);
        address.addProperty("cityId", 34);
        address.addProperty("cityName", "İstanbul");
        address.addProperty("countyId", 3401);
        address.addProperty("countyName", "Kadıköy");
        address.addProperty("districtId", 340101);
        address.addProperty("districtName", "Moda Mah.");
        address.addProperty("nameAndSurname", "Deniz Market");
        address.addProperty("addressName", "Evim");
        address.addProperty("phoneNumber", "5321234567");
        address.addProperty("addressText", "Moda Caddesi No: 10 Daire 3");
        account.list("marketAddresses").add(address);
        return account;
    }

    /** The market's pages sit in a frame under the shell's header; they are laid out at a phone's size to show their rows. */
    private static List<String> shown(MarketFragment market) {
        // Runs measure and layout on every call, so the rows exist before texts reads them; it
        // returns an empty list while the page has no view, which lets waitFor keep polling.
        View page = top(market).getView();
        if (page != null) {
            // Both dimensions use EXACTLY, so the page's size never depends on its content.
            page.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 360, 1200);
        }
        return page == null ? List.of() : texts(page);
    }

    private static Fragment top(MarketFragment market) {
        // Returns null before the market places its first child page.
        return market.getChildFragmentManager().findFragmentById(R.id.fragmentView);
    }

    private static MarketFragment openMarket(MainActivity activity) {
        activity.findViewById(R.id.profileOrMarket).performClick();
        assertTrue(waitFor(() -> page(activity) instanceof MarketFragment));
        MarketFragment market = (MarketFragment) page(activity);
        // "Temel Gıda" is one of the main categories, so its text shows that the category page has
        // loaded and been laid out.
        assertTrue(waitFor(() -> shown(market).contains("Temel Gıda")));
        return market;
    }

    /** The product row whose name is shown, after a layout pass. */
    private static View row(MarketFragment market, String name) {
        // shown is called here only for its layout pass; the texts it returns are not used.
        shown(market);
        RecyclerView products = top(market).getView().findViewById(R.id.productsRecyclerView);
        // Only attached children are searched, so a row outside the 1200-pixel layout is not found
        // and null is returned.
        for (int i = 0; i < products.getChildCount(); i++) {
            if (texts(products.getChildAt(i)).contains(name)) return products.getChildAt(i);
        }
        return null;
    }

    private static int inCart(Store.Account account, String productId) {
        // Reads the product's quantity under the account's monitor and returns 0 when the product
        // is absent, which is also the result after its last unit is removed.
        synchronized (account) {
            for (com.google.gson.JsonElement e : account.list(MarketRoutes.CART)) {
                if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) return e.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return 0;
    }

    private static MarketFragment openFruitList(Store.Account account) throws Exception {
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        MarketFragment market = openMarket(activity);
        // On the category page, the child fragment's root view is itself the RecyclerView; child 0
        // is tapped, and the following wait for "Muz 1 kg" confirms which list opened.
        RecyclerView categories = (RecyclerView) top(market).getView();
        fingerTap(categories.getChildAt(0));
        assertTrue(waitFor(() -> top(market) instanceof MarketProductListFragment && shown(market).contains("Muz 1 kg")));
        return market;
    }

    @Test
    public void marketTabShowsTheMainCategories() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        MarketFragment market = openMarket(activity);
        List<String> texts = shown(market);
        assertTrue(texts.toString(), texts.containsAll(List.of("Meyve & Sebze", "Süt & Kahvaltılık", "Temel Gıda", "İçecek", "Temizlik")));
    }

    @Test
    public void categoryListAddsTwoToTheMarketCartAndRemovesOne() throws Exception {
        Store.Account account = accountWithAddress();
        MarketFragment market = openFruitList(account);
        List<String> texts = shown(market);
        assertTrue(texts.toString(), texts.containsAll(List.of("Muz 1 kg", "Amasya Elması 1 kg", "Domates 1 kg", "Salatalık 500 g")));
        // Prices are shown with a comma as the decimal separator followed by "TL".
        assertTrue(texts.contains("39,90 TL"));

        // addNew puts one unit in the cart, and plus and minus then change the count by one each;
        // every step waits for both the server quantity and the row's shown count.
        fingerTap(row(market, "Muz 1 kg").findViewById(R.id.addNew));
        assertTrue(waitFor(() -> inCart(account, "M1001") == 1 && texts(row(market, "Muz 1 kg")).contains("1")));
        fingerTap(row(market, "Muz 1 kg").findViewById(R.id.plus));
        assertTrue(waitFor(() -> inCart(account, "M1001") == 2 && texts(row(market, "Muz 1 kg")).contains("2")));
        fingerTap(row(market, "Muz 1 kg").findViewById(R.id.minus));
        assertTrue(waitFor(() -> inCart(account, "M1001") == 1 && texts(row(market, "Muz 1 kg")).contains("1")));
    }

    /** The product list's main category row sets the chosen category in the bold font by the font's name. */
    @Test
    public void chosenMainCategoryIsBold() {
        // No activity is needed: the row is inflated from the application context and bound
        // directly.
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        com.telnedex.morhipo.databinding.MarketProductListCategoryBinding row = androidx.databinding.DataBindingUtil.inflate(
                android.view.LayoutInflater.from(context), R.layout.item_market_list_main_category, null, false);
        row.setCategory(new com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified(1, "Meyve & Sebze", true));
        // executePendingBindings applies the binding immediately instead of on the next frame, so
        // the typeface can be read right away.
        row.executePendingBindings();
        assertEquals(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.open_sans_bold), row.label.getTypeface());
    }

    @Test
    public void productRowOpensTheDetail() throws Exception {
        Store.Account account = accountWithAddress();
        MarketFragment market = openFruitList(account);
        fingerTap(row(market, "Amasya Elması 1 kg"));
        // The detail replaces the list in the market's child frame, so top returns the detail.
        assertTrue(waitFor(() -> top(market) instanceof ProductDetailFragment2 && shown(market).contains("Amasya Elması 1 kg")));
        assertTrue(shown(market).toString(), shown(market).contains("24,90 TL"));
        // the product's one picture loads into the detail's image
        assertTrue(waitFor(() -> ((android.widget.ImageView) top(market).getView().findViewById(R.id.shareIcon)).getDrawable() != null));
    }

    @Test
    public void stockBoundsTheQuantityAndSoldOutRowsStayClosed() throws Exception {
        Store.Account account = accountWithAddress();
        MarketFragment market = openFruitList(account);
        // Domates has 3 in stock: a fourth is refused before any call, and the cart keeps 3.
        row(market, "Domates 1 kg").findViewById(R.id.addNew).performClick();
        assertTrue(waitFor(() -> inCart(account, "M1003") == 1));
        for (int qty = 2; qty <= 3; qty++) {
            final int expected = qty;
            // Before each plus, waits for the row to show the previous count (for example "1"
            // before the second tap), so every tap acts on a refreshed row.
            assertTrue(waitFor(() -> texts(row(market, "Domates 1 kg")).contains(String.valueOf(expected - 1))));
            row(market, "Domates 1 kg").findViewById(R.id.plus).performClick();
            assertTrue(waitFor(() -> inCart(account, "M1003") == expected));
        }
        assertTrue(waitFor(() -> texts(row(market, "Domates 1 kg")).contains("3")));
        row(market, "Domates 1 kg").findViewById(R.id.plus).performClick();
        // A refusal is recognised as some text anywhere in the market's view that contains the
        // product name but is not exactly the name.
        assertTrue(waitFor(() -> texts(market.getView()).stream().anyMatch(t -> t.contains("Domates 1 kg") && !t.equals("Domates 1 kg"))));
        assertEquals(3, inCart(account, "M1003"));
        // Salatalık is sold out: its row opens no detail.
        row(market, "Salatalık 500 g").performClick();
        // The wait's result is ignored; it only gives a detail the time to appear, and the next
        // line checks that the list is still on top.
        waitFor(() -> top(market) instanceof ProductDetailFragment2);
        assertTrue(top(market) instanceof MarketProductListFragment);
    }

    @Test
    public void detailButtonsAddAndTakeAway() throws Exception {
        Store.Account account = accountWithAddress();
        MarketFragment market = openFruitList(account);
        fingerTap(row(market, "Amasya Elması 1 kg"));
        assertTrue(waitFor(() -> top(market) instanceof ProductDetailFragment2 && shown(market).contains("24,90 TL")));
        View detail = top(market).getView();
        // At one unit, remove must be visible; at two, minus must be visible; removing the last
        // unit brings addToBasket back.
        fingerTap(detail.findViewById(R.id.addToBasket));
        assertTrue(waitFor(() -> inCart(account, "M1002") == 1 && detail.findViewById(R.id.remove).getVisibility() == View.VISIBLE));
        fingerTap(detail.findViewById(R.id.plus));
        assertTrue(waitFor(() -> inCart(account, "M1002") == 2 && detail.findViewById(R.id.minus).getVisibility() == View.VISIBLE));
        fingerTap(detail.findViewById(R.id.minus));
        assertTrue(waitFor(() -> inCart(account, "M1002") == 1 && detail.findViewById(R.id.remove).getVisibility() == View.VISIBLE));
        fingerTap(detail.findViewById(R.id.remove));
        assertTrue(waitFor(() -> inCart(account, "M1002") == 0 && detail.findViewById(R.id.addToBasket).getVisibility() == View.VISIBLE));
    }
}
