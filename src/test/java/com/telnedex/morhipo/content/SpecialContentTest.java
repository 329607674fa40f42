package com.telnedex.morhipo.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment;
import com.telnedex.morhipo.fragments.profile.MyCouponsFragment;
import com.telnedex.morhipo.service.helpers.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Store;

/**
 * G5: the MorPass profile page opens in the content web view from the stand-in server; its link goes through the
 * page's JavaScript bridge to the deep-link path. Robolectric's web view runs no script, so the test reads the page
 * the web view was given and calls the bridge as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialContentTest extends ContentRun {

    @Test
    public void theProfilePagesBridgeLinkOpensTheCoupons() throws Exception {
        Store.Account account = freshAccount("morpass");
        account.profile.addProperty("Name", "Ece");
        account.profile.addProperty("LoyaltyStatus", 1);
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        openMenu(activity).findViewById(R.id.LoyaltyButton).performClick();
        SpecialContentPageFragment content = pageOf(activity, SpecialContentPageFragment.class);
        WebView web = content.getView().findViewById(R.id.wv_special_content_page);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://localhost:8088/morpass-profile?platform=mobile", url);

        String html = fetch(url, null);
        assertTrue(html, html.contains("Merhaba Ece"));
        Matcher link = Pattern.compile("go\\('([^']+)'\\)").matcher(html);
        assertTrue(html, link.find());
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("mobileInterface");
        bridge.onPageLoad("{\"Type\":\"loyalty\",\"Id\":\"profile\",\"Name\":\"MorPass Profil\",\"PageTitle\":\"MorPass\"}");
        bridge.onItemClick("{\"Type\":\"deeplink\",\"Url\":\"" + link.group(1) + "\"}");
        pageOf(activity, MyCouponsFragment.class);
    }
}
