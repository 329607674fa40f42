/*
 * Checks that the heart on a product page adds and removes a favourite on the server, and that a
 * tap while signed out goes through sign-in first. Both tests register their own account on the
 * shared stub server and read that account's favourites list to see each tap arrive. The first
 * test also opens the favourites screen from the profile menu and finds the product there.
 */
package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import android.view.View;
import android.widget.TextView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.FavoritesFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import stubs.server.Store;

/** B8: favourite and unfavourite a product; the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends BrowseRun {

    @Test
    public void likedProductShowsOnTheFavouritesScreen() throws Exception {
        // Each test registers its own address, so its favourites list starts empty.
        Store.Account account = ShopServer.shared().store.register("favori-detay@shop.example", "favori123");
        MainActivity activity = startSignedIn(account.email, "favori123");
        ProductDetailFragment detail = ProductDetailTest.openKruvaze(activity);
        // Three taps give like, unlike, like again. Each wait on the server's count lets the
        // previous request settle, so the next tap toggles a known state.
        detail.getView().findViewById(R.id.iv_fav).performClick();
        assertTrue(until(() -> account.list("favourites").size() == 1));
        detail.getView().findViewById(R.id.iv_fav).performClick();
        assertTrue(until(() -> account.list("favourites").size() == 0));
        detail.getView().findViewById(R.id.iv_fav).performClick();
        assertTrue(until(() -> account.list("favourites").size() == 1));
        // The profile button opens its menu as a dialog, not as a page, so the favourites button
        // is looked up in the latest dialog.
        activity.findViewById(R.id.profileBtn).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.favoritesButton).performClick();
        assertTrue(until(() -> page(activity) instanceof FavoritesFragment && page(activity).getView() != null));
        assertTrue(until(() -> texts(page(activity).getView()).contains("Kruvaze Yaka Midi Elbise")));
    }

    /** A signed-out like asks for sign-in first, then likes. */
    @Test
    public void signedOutLikeSignsInFirst() throws Exception {
        Store.Account account = ShopServer.shared().store.register("favori-giris@shop.example", "favori123");
        MainActivity activity = start();
        ProductDetailFragment detail = ProductDetailTest.openKruvaze(activity);
        detail.getView().findViewById(R.id.iv_fav).performClick();
        // While signed out, the heart opens the sign-in page instead of liking.
        assertTrue(until(() -> page(activity) instanceof SigninFragment && page(activity).getView() != null));
        View form = page(activity).getView();
        ((TextView) form.findViewById(R.id.emailET)).setText(account.email);
        ((TextView) form.findViewById(R.id.passwordET)).setText("favori123");
        // After the sign-in, the pending like reaches the server and the app returns to the
        // product page, not to the profile.
        form.findViewById(R.id.signinButton).performClick();
        assertTrue(until(() -> account.list("favourites").size() == 1));
        assertTrue(page(activity) instanceof ProductDetailFragment);
    }
}
