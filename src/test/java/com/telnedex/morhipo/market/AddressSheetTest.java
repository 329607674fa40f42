/*
 * Drives the market page's delivery-address bottom sheet against the shared stub shop server. Each
 * test registers a fresh account with market addresses, signs in, opens the market and waits until
 * the header shows the default title "Evim". One test opens the sheet, finds rows in its sideways
 * list and taps another address, then checks that the server made that address the default, that
 * the sheet closed and that the header changed. The other submits the sheet's new-address form
 * empty to see per-field errors with nothing sent. It then fills the form, picks city, county and
 * district through spinners, and checks the stored second address.
 */
package com.telnedex.morhipo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.databinding.AddressBottomSheetBinding;
import com.telnedex.morhipo.databinding.AddressBottomSheetFragmentBinding;
import com.telnedex.morhipo.databinding.MarketFragmentBinding;
import com.telnedex.morhipo.ui.market.MarketFragment;
import com.telnedex.morhipo.ui.market.address.AddressBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.ShopServer;
import stubs.server.Store;

/** F4: the market's delivery address sheet, opened from the market page's address, picks another address. */
@RunWith(RobolectricTestRunner.class)
public class AddressSheetTest extends AppRun {
    /**
     * Each test pre-increments this counter, so address ids and account emails differ between
     * tests that share the one server store; being static, it keeps counting across the tests of
     * the class.
     */
    private static int next = 9600;

    /**
     * Builds one market address as the JSON object these tests put into the account's
     * marketAddresses list; only the id, the default flag, the title and the text vary, and every
     * other field is the same for each address.
     */
    private static JsonObject address(int id, boolean isDefault, String title, String text) {
        JsonObject a = new JsonObject();
        a.addProperty("addressId", id);
        a.addProperty("isDefault", isDefault);
        a.addProperty("cityId", 34);
        a.addProperty("cityName", "İstanbul");
        a.addProperty("countyId", 3401);
        a.addProperty("countyName", "Kadıköy");
        a.addProperty("districtId", 340101);
        a.addProperty("districtName", "Moda Mah.");
        a.addProperty("nameAndSurname", "Deniz Market");
        a.addProperty("addressName", title);
        a.addProperty("phoneNumber", "5321234567");
        a.addProperty("addressText", text);
        return a;
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 high, then lays out to the measured height,
     * so that RecyclerView attaches and positions the rows that the search reads.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /**
     * Finds the sheet in the market's child fragment manager by the tag of its class's simple
     * name; the result is null once the sheet is dismissed, which the pick test waits for.
     */
    private static AddressBottomSheetFragment sheet(MarketFragment market) {
        return (AddressBottomSheetFragment) market.getChildFragmentManager().findFragmentByTag(AddressBottomSheetFragment.class.getSimpleName());
    }

    /** The sheet's address row that shows the title, after a layout pass of the sheet's window. */
    private static View row(MarketFragment market, String title) {
        AddressBottomSheetFragment sheet = sheet(market);
        // Returns null while the sheet or its dialog is not there yet, so a waitFor around this
        // keeps polling instead of failing.
        if (sheet == null || sheet.getDialog() == null) return null;
        RecyclerView list = sheet.getView().findViewById(R.id.addressListRV);
        // The list runs sideways: scroll along it as a finger would.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            // Only attached children are searched, so each position is scrolled into view and the
            // dialog's decor view is laid out again before the children are read.
            list.scrollToPosition(p);
            layOut(sheet.getDialog().getWindow().getDecorView());
            for (int i = 0; i < list.getChildCount(); i++) {
                // Returns the first attached row whose shown texts include the title, so if two
                // rows had the same title, the earlier one would match.
                if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean isDefault(Store.Account account, int id) {
        // Holds the account's monitor while it iterates, so the read does not interleave with
        // other code that locks the account; an id that is not in the list counts as not default.
        synchronized (account) {
            for (JsonElement e : account.list("marketAddresses")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("addressId").getAsInt() == id) return a.get("isDefault").getAsBoolean();
            }
        }
        return false;
    }

    /** The address name that the market page's header shows. */
    static String shownAddress(MarketFragment market) {
        // Returns null while the market's view or its data binding is missing, so an equality
        // check inside waitFor stays false until the header is bound.
        if (market.getView() == null) return null;
        MarketFragmentBinding binding = DataBindingUtil.getBinding(market.getView());
        return binding == null ? null : binding.addressNameText.getText().toString();
    }

    static MarketFragment openMarket(Store.Account account) throws Exception {
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        activity.findViewById(R.id.profileOrMarket).performClick();
        // Every caller here seeds the default address with the title "Evim", so this wait also
        // confirms that the market loaded that address; any other default title would make it time
        // out.
        assertTrue(waitFor(() -> page(activity) instanceof MarketFragment && "Evim".equals(shownAddress((MarketFragment) page(activity)))));
        return (MarketFragment) page(activity);
    }

    @Test
    public void sheetPicksAnotherAddress() throws Exception {
        // Two fresh ids: with next at 9600 they become 9601 and 9602, and the email is built from
        // the first one.
        int home = ++next, work = ++next;
        Store.Account account = ShopServer.shared().store.register("sheet" + home + "@shop.example", PASSWORD);
        account.list("marketAddresses").add(address(home, true, "Evim", "Moda Caddesi No: 10 Daire 3"));
        account.list("marketAddresses").add(address(work, false, "İşyerim", "Bağdat Caddesi No: 200 Kat 4"));
        MarketFragment market = openMarket(account);

        fingerTap(market.getView().findViewById(R.id.addressArea));
        // Rows are built asynchronously, so the test waits for the non-default row before it reads
        // any row.
        assertTrue(waitFor(() -> row(market, "İşyerim") != null));
        assertTrue(texts(row(market, "Evim")).contains("Moda Caddesi No: 10 Daire 3"));
        assertTrue(texts(row(market, "İşyerim")).contains("Bağdat Caddesi No: 200 Kat 4"));

        // The tap on the non-default row has to both mark it default on the server and dismiss the
        // sheet, and the header updates after that.
        row(market, "İşyerim").performClick();
        assertTrue(waitFor(() -> isDefault(account, work) && sheet(market) == null));
        assertTrue(waitFor(() -> "İşyerim".equals(shownAddress(market))));
        // The former default must have lost its flag on the server.
        assertTrue(!isDefault(account, home));
    }

    /** Opens the spinner's picker as its button does and picks the entry with this name, as a tap on it would. */
    private static void pick(MarketFragment market, View button, AppCompatSpinner spinner, String name) {
        // The container's click shows the spinner; the wait needs the spinner to be visible with
        // more than one entry before it searches.
        button.performClick();
        assertTrue(name, waitFor(() -> spinner.getVisibility() == View.VISIBLE && spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1));
        int position = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Keeps the last index whose item equals the name, so the adapter's items are compared
            // as the plain names; position 0 is never accepted by the check below.
            if (name.equals(spinner.getAdapter().getItem(i))) position = i;
        }
        assertTrue(name, position > 0);
        spinner.setSelection(position, false);
        assertTrue(name, waitFor(() -> {
            // Each poll lays out the sheet's window before it checks, and the pick counts as done
            // once the spinner is GONE again.
            layOut(sheet(market).getDialog().getWindow().getDecorView());
            return spinner.getVisibility() == View.GONE;
        }));
    }

    @Test
    public void formRefusesEmptyFieldsThenAddsTheAddress() throws Exception {
        int home = ++next;
        Store.Account account = ShopServer.shared().store.register("sheet" + home + "@shop.example", PASSWORD);
        account.list("marketAddresses").add(address(home, true, "Evim", "Moda Caddesi No: 10 Daire 3"));
        MarketFragment market = openMarket(account);
        fingerTap(market.getView().findViewById(R.id.addressArea));
        assertTrue(waitFor(() -> row(market, "Evim") != null));
        // The sheet's binding holds the new-address form as newAddressView, and the form's views
        // are used directly from it below.
        AddressBottomSheetFragmentBinding sheet = DataBindingUtil.getBinding(sheet(market).getView());
        AddressBottomSheetBinding form = sheet.newAddressView;
        fingerTap(sheet.getRoot().findViewById(R.id.addNewAddress));
        assertTrue(waitFor(() -> form.getRoot().getVisibility() == View.VISIBLE));

        // Every empty field shows its error at once, and nothing is sent.
        fingerTap(form.getRoot().findViewById(R.id.addAddress));
        // The wait's result is not checked; if errors never appear, the equality checks that
        // follow fail and show the actual error text.
        waitFor(() -> form.nameLayout.getError() != null);
        assertEquals(market.getString(R.string.address_error14), String.valueOf(form.nameLayout.getError()));
        assertEquals(market.getString(R.string.address_error16), String.valueOf(form.addressDetailLayout.getError()));
        assertEquals(market.getString(R.string.address_error19), String.valueOf(form.phoneLayout.getError()));
        // City is picked by spinner, so its empty case shows the general empty-field error instead
        // of a field-specific one.
        assertEquals(market.getString(R.string.form_general_empty_error), String.valueOf(form.cityLayout.getError()));
        // Only the seeded address is still stored, so the empty form sent nothing to the server.
        assertEquals(1, account.list("marketAddresses").size());

        form.addressTitle.setText("Annemler");
        form.name.setText("Deniz");
        form.surname.setText("Market");
        form.addressDetail.setText("Levent Caddesi No: 5 Daire 2");
        form.phone.setText("5329876543");
        // City, then county, then district are picked, each waiting for its own spinner to fill
        // before choosing.
        pick(market, form.cityContainer, form.citySpinner, "ISTANBUL");
        pick(market, form.countyContainer, form.countySpinner, "BESIKTAS");
        pick(market, form.districtContainer, form.districtSpinner, "LEVENT");
        // The district's text field shows the name that was picked in its spinner.
        assertEquals("LEVENT", form.district.getText().toString());
        fingerTap(form.getRoot().findViewById(R.id.addAddress));
        assertTrue(waitFor(() -> account.list("marketAddresses").size() == 2));
        JsonObject added = account.list("marketAddresses").get(1).getAsJsonObject();
        assertEquals("Annemler", added.get("addressName").getAsString());
        // The stored district id is compared with a fixed value, which checks that the picked
        // district's id, not only its name, reached the server.
        assertEquals(340201, added.get("districtId").getAsInt());
        // Success must both add the new row to the sheet's list and hide the form.
        assertTrue(waitFor(() -> row(market, "Annemler") != null && form.getRoot().getVisibility() != View.VISIBLE));
    }
}
