package com.telnedex.morhipo.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.FeedbackActivity;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.ProfileHelpPageFragment;
import com.telnedex.morhipo.migration.faq.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.ShopServer;
import stubs.server.Store;

/**
 * G1: the help module from the profile menu's help page: the FAQ titles from the server with the order-status guide,
 * a title's questions, an answer; its support rows open the feedback form and the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpModuleTest extends ContentRun {

    /** The last shown text view with exactly this text, as the pages slide in over the last one. */
    private static View find(View root, String text) {
        View found = null;
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) found = root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = find(((ViewGroup) root).getChildAt(i), text);
                if (f != null) found = f;
            }
        }
        return found;
    }

    /** A finger's tap on the middle of the view, which reaches whatever view lies there (a row's text sits over its clickable row). */
    private static void tap(Module module, View target) {
        fingerTap(target);
        until(module, () -> !module.isTransitioning());
    }

    /** Waits for a settled page that shows the text, then taps it. */
    private static void tap(Module module, String text) {
        assertTrue(text, until(module, () -> !module.isTransitioning() && find(module.getWindow().getDecorView(), text) != null));
        tap(module, find(module.getWindow().getDecorView(), text));
    }

    private static Module openModule(Store.Account account) throws Exception {
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        openMenu(activity).findViewById(R.id.helpButton).performClick();
        pageOf(activity, ProfileHelpPageFragment.class).getView().findViewById(R.id.sssButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Module.class.getName(), intent.getComponent().getClassName());
        Module module = Robolectric.buildActivity(Module.class, intent).setup().get();
        assertTrue(until(module, () -> !module.isTransitioning() && find(module.getWindow().getDecorView(), "Sipariş ve Teslimat") != null));
        return module;
    }

    private static List<String> shown(Activity module) {
        return texts(module.getWindow().getDecorView());
    }

    @Test
    public void titlesQuestionsAndAnAnswer() throws Exception {
        Module module = openModule(ShopServer.shared().store.account(EMAIL));
        List<String> titles = shown(module);
        assertTrue(titles.toString(), titles.containsAll(List.of("Sıkça Sorulan Sorular", "İade ve Değişim", "Ödeme Seçenekleri", "Kampanyalar ve Kuponlar", "Geri Bildirimde Bulun", "0850 000 00 00")));
        assertTrue(titles.toString(), !titles.contains("Yılbaşı Kampanyası"));

        tap(module, "Sipariş ve Teslimat");
        tap(module, "Siparişimi nasıl takip ederim?");
        assertTrue(shown(module).toString(), until(module, () -> shown(module).stream().anyMatch(t -> t.startsWith("Hesabım > Siparişlerim sayfasından"))));
    }

    @Test
    public void supportRowsOpenTheFeedbackFormAndTheDialer() throws Exception {
        Store.Account account = freshAccount("destek");
        Module module = openModule(account);
        tap(module, "Geri Bildirimde Bulun");
        Intent feedback = shadowOf(module).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback form in its own activity sends as the main one does and shows the server's answer there.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        assertTrue(until(form, () -> form.findViewById(R.id.messageET) != null));
        ((EditText) form.findViewById(R.id.nameET)).setText("Deniz Kaya");
        ((EditText) form.findViewById(R.id.messageET)).setText("Uygulamada sipariş takibi çok kolay.");
        form.findViewById(R.id.sendButton).performClick();
        assertTrue(until(form, () -> account.list("tickets").size() == 1));
        assertTrue(String.join(" ", dialogTexts(form)).contains("Talebiniz alınmıştır."));
        tap(module, "0850 000 00 00");
        Intent dial = shadowOf(module).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08500000000", dial.getDataString());
    }
}
