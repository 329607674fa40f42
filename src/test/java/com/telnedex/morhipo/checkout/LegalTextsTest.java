/*
 * Checks the legal texts on the credit-note payment page for a one-towel order. A static helper
 * reads back what each WebView was loaded with. The test requires the contract to name the buyer,
 * the order line and the 129,89 TL total, the pre-information form to carry the saved delivery
 * address, and the withdrawal text to give its 14-day term.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditNoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import stubs.server.Store;

/** C14: the payment step shows the pre-information form and the contract written for this order, and the withdrawal text. */
@RunWith(RobolectricTestRunner.class)
public class LegalTextsTest extends CheckoutRun {

    /**
     * Returns the HTML last passed to loadData on the WebView with this id, Base64-decoded as
     * UTF-8, so the app must pass it Base64-encoded. Before any load it gives an empty string, so
     * contains checks just fail while waitFor keeps polling. CreditNoteTest uses it too.
     */
    static String shown(MainActivity activity, int id) {
        WebView web = view(activity, id);
        org.robolectric.shadows.ShadowWebView.LoadData data = shadowOf(web).getLastLoadData();
        return data == null ? "" : new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void contractAndPreInformationNameTheOrder() throws Exception {
        Store.Account user = freshUser(TOWEL, 1);
        giveCoupon(user, 9503, 2, "IC3M8P1Z", 150.0, "Tüm ürünlerde geçerlidir.");
        MainActivity activity = openCart(user);
        CardPaymentTest.toPaymentTypes(activity);
        click(activity, R.id.creditNoteButton);
        assertTrue(waitFor(() -> top(activity) instanceof CheckoutCreditNoteFragment && shown(activity, R.id.wvContract).contains("Mesafeli Satış Sözleşmesi")));

        // All three are read after the wait, which only waited for the contract's view.
        String contract = shown(activity, R.id.wvContract), preInfo = shown(activity, R.id.wvPreInfo), withdrawal = shown(activity, R.id.wvWithdrawal);
        assertTrue(contract, contract.contains("Deniz Kaya") && contract.contains("1 x Bambu Banyo Havlusu") && contract.contains("129,89 TL"));
        assertTrue(preInfo, preInfo.contains("Ön Bilgilendirme Formu") && preInfo.contains("Moda Cad. No:12 D:5"));
        assertTrue(withdrawal, withdrawal.contains("14 gün içinde"));
    }
}
