/*
 * Drives the review form from a product detail page for freshly registered, signed-in users and
 * checks the outcome on the shared stub server. The first test sends a rated review with the name
 * switched off, closes the thank-you dialog, then checks that the new detail page's review count
 * rose by one and that the review list shows the text, the average and the anonymous name. The
 * second test checks that a send without a rating brings up a dialog, and that a later tap on the
 * review button shows a note with the user's name instead of the form. The count helper reads the
 * "N Yorum" label.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.AllReviewsFragment;
import com.telnedex.morhipo.fragments.product.NewAddReviewFragment;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import stubs.server.Store;

/** B9: the reviews with their star breakdown; write a review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends BrowseRun {

    @Test
    public void postedReviewIsCountedAndListed() throws Exception {
        // Each test registers its own address with the shared server, so one test's review can't
        // change the other's count or its one-review-per-user check.
        Store.Account account = ShopServer.shared().store.register("yorum-detay@shop.example", "yorum123");
        MainActivity activity = startSignedIn(account.email, "yorum123");
        ProductDetailFragment detail = ProductDetailTest.open(activity, "Çiçek Desenli Mini Elbise", "Vera Lina");
        // The count is read before the form opens; a product without reviews has no label, so
        // count gives 0 and the later check expects 1.
        int before = count(detail);
        detail.getView().findViewById(R.id.reviewBtn).performClick();
        // The view check matters because the form's fields are read from getView() right after
        // this wait.
        assertTrue(until(() -> page(activity) instanceof NewAddReviewFragment && page(activity).getView() != null));
        NewAddReviewFragment form = (NewAddReviewFragment) page(activity);
        ((RatingBar) form.getView().findViewById(R.id.commentRB)).setRating(4);
        ((EditText) form.getView().findViewById(R.id.reviewET)).setText("Kalıbı tam, kumaşı yumuşak.");
        // the user turns "show my name" off
        fingerTap(form.getView().findViewById(R.id.switchBtn));
        // Sending shows an AlertDialog, so the wait below looks at the latest dialog rather than
        // at the page.
        form.getView().findViewById(R.id.sendBtn).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Değerlendirmeniz için teşekkür ederiz."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog a new detail fragment is shown, so the wait also requires a page other
        // than the old detail; the type alone would match the old one.
        assertTrue(until(() -> page(activity) instanceof ProductDetailFragment && page(activity) != detail && page(activity).getView() != null));
        ProductDetailFragment again = (ProductDetailFragment) page(activity);
        // The new page loads its count after it shows, hence the wait: with before at 2, it waits
        // for "3 Yorum".
        assertTrue(until(() -> count(again) == before + 1));
        again.getView().findViewById(R.id.all_commentsBtn).performClick();
        assertTrue(until(() -> page(activity) instanceof AllReviewsFragment && page(activity).getView() != null));
        assertTrue(until(() -> texts(page(activity).getView()).contains("Kalıbı tam, kumaşı yumuşak.")));
        // the one review and its stars make the average
        assertTrue(texts(page(activity).getView()).contains("4.0"));
        // With the name switch off, the review shows under the generic name, and the account's
        // address part must not appear.
        assertTrue(texts(page(activity).getView()).contains("Shopverse Kullanıcısı"));
        assertFalse(texts(page(activity).getView()).contains("yorum-detay"));
    }

    /** A review needs a rating; one review a product for each user. */
    @Test
    public void ratingIsRequiredAndASecondReviewIsRefused() throws Exception {
        // A different address from the first test, so this user has no review of this product yet.
        Store.Account account = ShopServer.shared().store.register("yorum-kural@shop.example", "yorum123");
        MainActivity activity = startSignedIn(account.email, "yorum123");
        ProductDetailFragment detail = ProductDetailTest.open(activity, "Keten Gömlek Elbise", "Defne Moda");
        detail.getView().findViewById(R.id.reviewBtn).performClick();
        assertTrue(until(() -> page(activity) instanceof NewAddReviewFragment && page(activity).getView() != null));
        NewAddReviewFragment form = (NewAddReviewFragment) page(activity);
        ((EditText) form.getView().findViewById(R.id.reviewET)).setText("Yazlık, hafif bir elbise.");
        // No rating has been set, so this send must stop at a dialog carrying the add_review text.
        form.getView().findViewById(R.id.sendBtn).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.add_review)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((RatingBar) form.getView().findViewById(R.id.commentRB)).setRating(5);
        // The same form is sent again, now with 5 stars, and this time it must bring up the
        // thank-you dialog.
        form.getView().findViewById(R.id.sendBtn).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Değerlendirmeniz için teşekkür ederiz.")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> page(activity) instanceof ProductDetailFragment && page(activity) != detail && page(activity).getView() != null));
        // The thank-you dialog is kept so the next wait can tell a newly shown dialog from it.
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        page(activity).getView().findViewById(R.id.reviewBtn).performClick();
        // the server knows the user's review: a note with the user's name instead of the form
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != thanks && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("yorum-kural")));
        // The refused second review leaves the user on the detail page; the form does not open.
        assertTrue(page(activity) instanceof ProductDetailFragment);
    }

    /** "N Yorum" on the detail page, which shows none for a product without reviews. */
    static int count(ProductDetailFragment detail) {
        // The first text ending in " Yorum" wins; for "3 Yorum", substring up to the first space
        // gives "3", which parses to 3.
        for (String t : texts(detail.getView())) if (t.endsWith(" Yorum")) return Integer.parseInt(t.substring(0, t.indexOf(' ')));
        // No label means the product has no reviews, which counts as 0.
        return 0;
    }
}
