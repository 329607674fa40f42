package com.telnedex.morhipo.browse;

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
        Store.Account account = ShopServer.shared().store.register("yorum-detay@shop.example", "yorum123");
        MainActivity activity = startSignedIn(account.email, "yorum123");
        ProductDetailFragment detail = ProductDetailTest.openKruvaze(activity);
        int before = count(detail);
        detail.getView().findViewById(R.id.reviewBtn).performClick();
        assertTrue(until(() -> page(activity) instanceof NewAddReviewFragment && page(activity).getView() != null));
        NewAddReviewFragment form = (NewAddReviewFragment) page(activity);
        ((RatingBar) form.getView().findViewById(R.id.commentRB)).setRating(4);
        ((EditText) form.getView().findViewById(R.id.reviewET)).setText("Kalıbı tam, kumaşı yumuşak.");
        form.getView().findViewById(R.id.sendBtn).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Değerlendirmeniz için teşekkür ederiz."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> page(activity) instanceof ProductDetailFragment && page(activity) != detail && page(activity).getView() != null));
        ProductDetailFragment again = (ProductDetailFragment) page(activity);
        assertTrue(until(() -> count(again) == before + 1));
        again.getView().findViewById(R.id.all_commentsBtn).performClick();
        assertTrue(until(() -> page(activity) instanceof AllReviewsFragment && page(activity).getView() != null));
        assertTrue(until(() -> texts(page(activity).getView()).contains("Kalıbı tam, kumaşı yumuşak.")));
    }

    /** "N Yorum" on the detail page. */
    static int count(ProductDetailFragment detail) {
        for (String t : texts(detail.getView())) if (t.endsWith(" Yorum")) return Integer.parseInt(t.substring(0, t.indexOf(' ')));
        return -1;
    }
}
