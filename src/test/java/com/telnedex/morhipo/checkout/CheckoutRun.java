package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.ShopServer;
import stubs.server.Store;

/** The checkout tests' start: a fresh account with an address and a filled cart, signed in, on the cart page. */
public abstract class CheckoutRun extends AppRun {
    static final String SECRET = "Passw0rd!";
    /** Bambu Banyo Havlusu, 119,90 TL, plenty in stock. */
    static final int TOWEL = 101201;
    private static final AtomicInteger next = new AtomicInteger();

    public static Store.Account freshUser(int variantId, int quantity) throws Exception {
        Store store = ShopServer.shared().store;
        Store.Account user = store.register("checkout" + next.incrementAndGet() + "-" + System.nanoTime() + "@shop.example", SECRET);
        user.profile.addProperty("Name", "Deniz");
        user.profile.addProperty("Surname", "Kaya");
        user.profile.addProperty("Phone", "5321112233");
        JsonObject address = store.account(EMAIL).list("addresses").get(0).getAsJsonObject().deepCopy();
        for (String k : new String[]{"AddressID", "ID", "UserAddressID"}) address.addProperty(k, user.id * 100 + 1);
        user.list("addresses").add(address);
        if (variantId > 0) {
            JsonObject line = new JsonObject();
            line.addProperty("ProductID", variantId / 100);
            line.addProperty("VariantID", variantId);
            line.addProperty("Quantity", quantity);
            line.addProperty("GiftPackage", false);
            user.list("cart").add(line);
        }
        return user;
    }

    /** Gives the account a coupon (TypeID 1) or a credit note (TypeID 2) of this amount, valid for a month. */
    static void giveCoupon(Store.Account user, int id, int type, String code, double amount, String condition) {
        JsonObject c = new JsonObject();
        c.addProperty("ID", id);
        c.addProperty("TypeID", type);
        c.addProperty("Name", type == 2 ? "İade Çeki" : "Hoş Geldin İndirimi");
        c.addProperty("Amount", amount);
        c.addProperty("ExpireDate", "/Date(" + (System.currentTimeMillis() + 30L * 86_400_000L) + ")/");
        c.addProperty("IsUsed", false);
        c.addProperty("GiftCardCode", code);
        c.addProperty("CardCondition", condition);
        c.addProperty("ConditionDescription", condition);
        user.list("coupons").add(c);
    }

    /** Signs the user in at start and opens the cart from the footer. */
    public static MainActivity openCart(Store.Account user) throws Exception {
        MainActivity activity = startSignedIn(user.email, SECRET);
        activity.onFooterItemSelected(menuItem(activity, R.id.cart));
        // The cart's own answer has come when its total is written (the purchase button shows before it).
        boolean shown = waitFor(() -> top(activity).getClass().getSimpleName().equals("CartFragment")
                && (shows(activity, R.id.purchaseButton) && !text(activity, R.id.txtCheckoutPrice).isEmpty() || shows(activity, R.id.emptyCartFL)));
        assertTrue("the cart shows: " + top(activity) + " " + screen(activity) + " " + dialogText(), shown);
        return activity;
    }

    static android.view.MenuItem menuItem(MainActivity activity, int id) {
        com.google.android.material.bottomnavigation.BottomNavigationView nav = findNav(activity.getWindow().getDecorView());
        return nav.getMenu().findItem(id);
    }

    private static com.google.android.material.bottomnavigation.BottomNavigationView findNav(View v) {
        if (v instanceof com.google.android.material.bottomnavigation.BottomNavigationView) return (com.google.android.material.bottomnavigation.BottomNavigationView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                com.google.android.material.bottomnavigation.BottomNavigationView n = findNav(g.getChildAt(i));
                if (n != null) return n;
            }
        }
        return null;
    }

    /** The page the app's content frame shows last. */
    static Fragment top(Activity activity) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(activity.getResources().getIdentifier("contentFL", "id", activity.getPackageName()));
        return f == null ? new Fragment() : f;
    }

    /** The page's GetPaymentMethods answer has come (PaymentTypeFragment keeps it in a field of its own package). */
    public static boolean methodsLoaded(Activity activity) {
        return holds(activity, "PaymentTypeFragment", "paymentMethodsResponse");
    }

    /** The top page is this payment page and holds the answer that it keeps in a field of its own package. */
    static boolean holds(Activity activity, String page, String field) {
        try {
            java.lang.reflect.Field f = Class.forName("com.telnedex.morhipo.fragments.payment." + page).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(top(activity)) != null;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return false;
        }
    }

    static boolean visible(Activity activity, int id) {
        View v = view(activity, id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    static boolean shows(Activity activity, int id) {
        View v = view(activity, id);
        return v != null && v.isShown();
    }

    /** The shown view with this id in the top fragment, else anywhere in the window. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        Fragment f = top(activity);
        View v = f.getView() == null ? null : f.getView().findViewById(id);
        return (T) (v != null ? v : activity.getWindow().getDecorView().findViewById(id));
    }

    /** A finger's tap at the view's place on the screen, as it shows after the shopper's pause. */
    static void click(Activity activity, int id) {
        pause(activity);
        View v = view(activity, id);
        assertTrue("view " + activity.getResources().getResourceEntryName(id) + " shows", v != null && v.isShown());
        tap(v);
    }

    static void click(Activity activity, View v) {
        pause(activity);
        tap(v);
    }

    private static void tap(View v) {
        fingerTap(v);
        // ButterKnife's listeners take one click a frame: let the frame pass.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        View v = view(activity, id);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : "";
    }

    static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    static boolean screenHas(Activity activity, String text) {
        return waitFor(() -> screen(activity).contains(text));
    }

    /** The dialog shown last, while it shows. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String dialogText() {
        Dialog d = dialog();
        return d == null ? "" : String.join(" | ", texts(d.getWindow().getDecorView()));
    }
}
