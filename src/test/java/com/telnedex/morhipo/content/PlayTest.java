/*
 * Turns the game on before each test by rewriting one flag in the remote config, and clears the
 * activated config after it. play() signs in a new account, opens the game from the profile menu
 * and plays. It checks the result text against the amount the server stored under "1" in
 * playedGames: a coupon message for more than zero, a losing message otherwise. The coupon test
 * replays with new accounts until one wins, then looks for the code on the result page and the
 * coupons page. The other test records a play beforehand so the server refuses the next one.
 */
package com.telnedex.morhipo.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.PlayFragment;
import com.telnedex.morhipo.fragments.others.PlayResultFragment;
import com.telnedex.morhipo.fragments.profile.MyCouponsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** G6: the game from the profile menu; the server draws the prize, and a won coupon is listed on the coupons page. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends ContentRun {

    @Before
    public void gameTurnedOn() throws Exception {
        // The flag is set before any activity starts, since the menu's game row shows only when
        // the config enables it.
        configSays("\"BasKazanIsActive\": false", "\"BasKazanIsActive\": true");
    }

    @After
    public void backToTheDefaults() throws Exception {
        activated().clear();
    }

    /** The profile menu's game row, which the config shows. */
    private static void tapGame(View menu) {
        // performClick also works on a hidden view, so without this assert the test could pass
        // even if the config never showed the row.
        assertTrue(menu.findViewById(R.id.playButton).isShown());
        menu.findViewById(R.id.playButton).performClick();
    }

    /** Plays once with a fresh account and returns it; the result page shows what the server drew. */
    private static Store.Account play(MainActivity[] shown) throws Exception {
        Store.Account account = freshAccount("oyun");
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        shown[0] = activity;
        tapGame(openMenu(activity));
        pageOf(activity, PlayFragment.class).getView().findViewById(R.id.btn_play).performClick();
        View result = pageOf(activity, PlayResultFragment.class).getView();
        int amount = account.own.getAsJsonObject("playedGames").get("1").getAsInt();
        String shownText = String.join(" ", texts(result));
        // For example, an amount of 25 expects "Tebrikler! 25 TL kupon kazandınız." and 0 expects
        // "Bu sefer olmadı!".
        assertTrue(shownText, shownText.contains(amount > 0 ? "Tebrikler! " + amount + " TL kupon kazandınız." : "Bu sefer olmadı!"));
        return account;
    }

    @Test
    public void aWonCouponIsListedOnTheCouponsPage() throws Exception {
        MainActivity[] shown = new MainActivity[1];
        Store.Account account = play(shown);
        // The draw is the server's: a losing draw gives no coupon, so play again with another account.
        for (int i = 0; i < 8 && account.list("coupons").size() == 0; i++) account = play(shown);
        // The activity is the one from the last play, which is the winning one when the loop ends
        // on a coupon.
        MainActivity activity = shown[0];
        assertEquals(1, account.list("coupons").size());
        JsonObject coupon = account.list("coupons").get(0).getAsJsonObject();
        String code = coupon.get("GiftCardCode").getAsString();
        // page(activity) is still the result page here, so the won code must show there before the
        // coupons page is opened.
        assertTrue(String.join(" ", texts(page(activity).getView())).contains(code));

        page(activity).getView().findViewById(R.id.tv_my_coupons).performClick();
        View coupons = pageOf(activity, MyCouponsFragment.class).getView();
        assertTrue(until(activity, () -> texts(coupons).stream().anyMatch(t -> t.contains(code))));
    }

    @Test
    public void aSecondPlayIsRefusedAsAFailure() throws Exception {
        Store.Account account = freshAccount("oyun");
        // Recording a prior play of 25 under "1" before sign-in makes the server see the game as
        // already played.
        JsonObject played = new JsonObject();
        played.addProperty("1", 25);
        account.own.add("playedGames", played);
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        tapGame(openMenu(activity));
        pageOf(activity, PlayFragment.class).getView().findViewById(R.id.btn_play).performClick();
        View result = pageOf(activity, PlayResultFragment.class).getView();
        TextView failure = result.findViewById(R.id.tv_result_coupon_failure);
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertTrue(failure.getText().toString(), failure.getText().toString().startsWith("Bu oyunu daha önce oynadınız."));
        // Even though the recorded play says 25, the refused play gives no coupon.
        assertEquals(0, account.list("coupons").size());
    }
}
