package com.telnedex.morhipo.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;
import com.telnedex.morhipo.fragments.payment.PaymentTypeFragment;
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.ShopServer;
import stubs.server.Store;
import stubs.server.WalletRoutes;

/** The wallet tests' start: a fresh account with its own phone number, and the wallet of that phone. */
abstract class WalletRun extends AppRun {
    static final String SECRET = "Passw0rd!";
    private static final AtomicInteger next = new AtomicInteger();

    /** A new account whose profile phone is 53200000NN; its wallet phone is 90 followed by it. */
    static Store.Account freshUser() {
        int n = next.incrementAndGet();
        Store.Account user = sharedServer().store.register("wallet" + n + "-" + System.nanoTime() + "@shop.example", SECRET);
        user.profile.addProperty("Name", "Deniz");
        user.profile.addProperty("Surname", "Kaya");
        user.profile.addProperty("Phone", String.format("53%08d", (System.nanoTime() / 1000) % 100_000_000L));
        return user;
    }

    /** A fresh account with the seeded account's address and a towel (101201, 119,90 TL) in the cart, the wallet on. */
    static Store.Account checkoutUser() {
        Store.Account user = freshUser();
        user.profile.addProperty("MasterPass", true);
        com.google.gson.JsonObject address = sharedServer().store.account(EMAIL).list("addresses").get(0).getAsJsonObject().deepCopy();
        for (String k : new String[]{"AddressID", "ID", "UserAddressID"}) address.addProperty(k, user.id * 100 + 1);
        user.list("addresses").add(address);
        com.google.gson.JsonObject line = new com.google.gson.JsonObject();
        line.addProperty("ProductID", 1012);
        line.addProperty("VariantID", 101201);
        line.addProperty("Quantity", 1);
        line.addProperty("GiftPackage", false);
        user.list("cart").add(line);
        return user;
    }

    /** From the start page: the cart, the checkout with the preselected address, the payment types, the card form. */
    static CheckoutCreditCardFragment openCardForm(MainActivity activity) {
        activity.onFooterItemSelected(((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.footer)).getMenu().findItem(R.id.cart));
        CartFragment cart = pageOf(activity, CartFragment.class);
        assertTrue("the cart shows", until(activity, () -> cart.getView().findViewById(R.id.purchaseButton).isShown()));
        click(activity, cart.getView(), R.id.purchaseButton);
        SelectAddressFragment address = pageOf(activity, SelectAddressFragment.class);
        assertTrue("the address shows", until(activity, () -> String.join(" | ", texts(address.getView())).contains("Moda Cad. No:12 D:5")));
        click(activity, address.getView(), R.id.continueButton);
        click(activity, pageOf(activity, PaymentTypeFragment.class).getView(), R.id.creditCardButton);
        return pageOf(activity, CheckoutCreditCardFragment.class);
    }

    /** Opens the card form and waits for its offer to keep a new card. */
    static CheckoutCreditCardFragment openNewCardForm(MainActivity activity) {
        CheckoutCreditCardFragment form = openCardForm(activity);
        assertTrue("the card can be kept", until(activity, () -> form.getView().findViewById(R.id.saveAsNewCardQuestionLL).isShown()));
        return form;
    }

    /** Types a new card into the form: its number, the holder's name, an expiry two years on and the security code. */
    static void typeCard(MainActivity activity, CheckoutCreditCardFragment form, String number) {
        ((EditText) form.getView().findViewById(R.id.cardInputET)).setText(number);
        ((EditText) form.getView().findViewById(R.id.nameInputET)).setText("DENIZ KAYA");
        click(activity, form.getView(), R.id.expiryDateButton);
        AlertDialog picker = (AlertDialog) dialog();
        ((NumberPicker) picker.findViewById(R.id.yearNumberPicker)).setValue(Calendar.getInstance().get(Calendar.YEAR) + 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.getView().findViewById(R.id.cvvInputET)).setText("123");
    }

    /** Types the selected saved card's security code into the row that shows once the installments came, and confirms the order. */
    static void confirmWithSecurityCode(MainActivity activity, CheckoutCreditCardFragment form) {
        LinearLayout rows = form.getView().findViewById(R.id.savedCardsRowContainerLL);
        // The row is drawn again as the card's answers come: the code goes into the row that shows once it stays.
        int[] steady = {0};
        assertTrue("its security code is asked", until(activity, () -> {
            android.widget.EditText cvc = rows.findViewById(R.id.etSavedCardCVC);
            if (cvc == null || !cvc.isShown() || !texts(form.getView()).contains("Tek Çekim")) return false;
            if (!"123".equals(cvc.getText().toString())) {
                cvc.setText("123");
                steady[0] = 0;
            }
            return ++steady[0] > 50;
        }));
        click(activity, form.getView(), R.id.continueButton);
    }

    /** Waits for the SMS code screen and a new code on the phone (not the one before), types it in and confirms. */
    static String enterSmsCode(MainActivity activity, Store.Account user, String before) {
        boolean shown = until(activity, () -> activity.findViewById(R.id.pinEnterKeyFL) != null && activity.findViewById(R.id.pinEnterKeyFL).getParent() != null
                && WalletRoutes.lastSms(msisdn(user)) != null && !WalletRoutes.lastSms(msisdn(user)).equals(before));
        // Told after the wait: the page, a dialog's words, whether a code screen stands and the phone's last code.
        assertTrue("the code screen shows: " + page(activity) + " " + (dialog() == null ? "" : texts(dialog().getWindow().getDecorView()))
                + " code screen " + (activity.findViewById(R.id.pinEnterKeyFL) != null) + ", last SMS " + WalletRoutes.lastSms(msisdn(user)) + ", before " + before, shown);
        String code = WalletRoutes.lastSms(msisdn(user));
        View screen = (View) activity.findViewById(R.id.pinEnterKeyFL).getParent();
        ((EditText) screen.findViewById(R.id.pin)).setText(code);
        click(activity, screen, R.id.btnPurchase);
        return code;
    }

    private static ShopServer sharedServer() {
        try {
            return ShopServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String msisdn(Store.Account user) {
        return "90" + user.profile.get("Phone").getAsString();
    }

    /** A card saved in the phone's wallet and linked to the shop (or to another merchant). */
    static WalletRoutes.Card saveCard(Store.Account user, String name, String number, String merchant) {
        WalletRoutes.Card card = new WalletRoutes.Card(name, number);
        card.merchants.add(merchant);
        WalletRoutes.wallet(msisdn(user)).cards.add(card);
        return card;
    }

    static void click(Activity activity, View root, int id) {
        until(activity, () -> true);
        View view = root.findViewById(id);
        assertTrue("view " + root.getResources().getResourceEntryName(id) + " shows", view != null);
        pause(activity);
        view.performClick();
    }

    /** Opens the profile menu from the header's profile button. */
    static Dialog openMenu(MainActivity activity) {
        click(activity, activity.getWindow().getDecorView(), R.id.profileBtn);
        assertTrue("the menu shows", until(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
