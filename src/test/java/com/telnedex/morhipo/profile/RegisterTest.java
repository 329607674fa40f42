/*
 * Drives registration and password reset end to end against the shared stub shop server, using
 * ProfileRun's helpers. Each test starts the app, walks from the header's profile button through
 * sign-in to a form, types into fields and presses buttons with click, which first lets the main
 * looper run so posted layout is done. Results are read in three places: error marks and dialogs
 * on screen, accounts in the server's store, and the mail outbox, whose link is handed to the
 * running activity as a new intent. newPasswordForm and errorAfter are shared by both reset tests.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.profile.ForgotPasswordFragment;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubs.server.ProfileRoutes;
import stubs.server.ShopServer;

/** E2 and E3: register from the sign-in page (the terms link opens the terms, a field left empty is marked, a full form signs up); a forgotten password is reset from the mailed link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ProfileRun {

    @Test
    public void registerMarksAnEmptyFieldThenSignsUp() throws Exception {
        MainActivity activity = start();
        click(activity.getWindow().getDecorView(), R.id.profileBtn);
        click(pageOf(activity, SigninFragment.class).getView(), R.id.toRegisterButton);
        View form = pageOf(activity, RegisterFragment.class).getView();

        TextView terms = form.findViewById(R.id.termsTV);
        String link = activity.getString(R.string.register_link1);
        // The link's string is located in the terms text so that the clickable span covering it
        // can be clicked directly, as a tap on that word would.
        int at = terms.getText().toString().indexOf(link);
        ((Spanned) terms.getText()).getSpans(at, at + link.length(), ClickableSpan.class)[0].onClick(terms);
        // dialogTexts waits for a showing dialog with texts, so the terms dialog must contain the
        // link's own string.
        assertTrue(dialogTexts().contains(link));
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.htmlView);
        // The WebView's last load data is Base64 text; it is decoded and read as UTF-8 before the
        // expected heading is searched for.
        assertTrue(new String(Base64.decode(shadowOf(page).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8).contains("Üyelik Sözleşmesi"));
        // Dismissed so it no longer covers the form before the fields are filled.
        ShadowDialog.getLatestDialog().dismiss();

        String email = "deniz.register@shop.example";
        // The name field is never typed before the first press, so that press must mark it as well
        // as the blank surname.
        type(form, R.id.surnameET, "   ");
        type(form, R.id.emailET, email);
        type(form, R.id.passwordET, "deniz123");
        type(form, R.id.mobileET, "5331234567");
        View birthday = form.findViewById(R.id.birthdayET);
        // The birthday field opens its date picker on gaining focus; calling its listener directly
        // opens it without a real focus change.
        birthday.getOnFocusChangeListener().onFocusChange(birthday, true);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(waitFor(picker::isShowing));
        // Accepting the picker's preset date fills the birthday, so it is not among the marked
        // fields.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.termsCheckbox);
        click(form, R.id.registerButton);
        assertNotNull(((TextInputLayout) form.findViewById(R.id.nameLayout)).getError());
        // a surname of spaces is no surname
        assertNotNull(((TextInputLayout) form.findViewById(R.id.surnameLayout)).getError());
        // A refused form sends nothing, so the store holds no account for this email yet.
        assertNull(ShopServer.shared().store.account(email));

        type(form, R.id.nameET, "Deniz");
        type(form, R.id.surnameET, "Kaya");
        click(form, R.id.registerButton);
        // The server's own thread answers; the looper is not run on, as the season page that opens next
        // is not this job's.
        for (int i = 0; i < 200 && ShopServer.shared().store.account(email) == null; i++) Thread.sleep(25);
        // The server keeps the form's fields in the account's profile under the keys Name and
        // Phone.
        assertEquals("Deniz", ShopServer.shared().store.account(email).profile.get("Name").getAsString());
        assertEquals("5331234567", ShopServer.shared().store.account(email).profile.get("Phone").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetFromTheMailedLink() throws Exception {
        String email = "unutkan@shop.example";
        // The account exists before the app starts, so only the reset flow is under test.
        ShopServer.shared().store.register(email, "eskisifre1");
        MainActivity activity = start();
        click(activity.getWindow().getDecorView(), R.id.profileBtn);
        View signin = pageOf(activity, SigninFragment.class).getView();
        // An address with no account is tried first, so the server's not-found answer shows in a
        // dialog.
        type(signin, R.id.emailET, "nobody@shop.example");
        click(signin, R.id.forgotPasswordButton);
        View form = pageOf(activity, ForgotPasswordFragment.class).getView();
        click(form, R.id.sendPasswordButton);
        assertTrue(dialogTexts().contains("Bu e-posta adresiyle kayıtlı bir üyelik bulunamadı."));
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.emailET, email);
        click(form, R.id.sendPasswordButton);
        assertTrue(dialogTexts().contains(activity.getString(R.string.password_sent)));
        ShadowDialog.getLatestDialog().dismiss();
        // pageOf waits until sign-in is the shown page again; its view is the one used for the
        // final sign-in.
        signin = pageOf(activity, SigninFragment.class).getView();

        // The outbox is keyed by address and gives the link mailed to it.
        View reset = newPasswordForm(activity, ProfileRoutes.outbox.get(email));
        // Exactly these two texts means no error or success message shows yet.
        assertEquals(java.util.Arrays.asList("Şifreyi gizle", "Kaydet"), texts(reset));
        type(reset, R.id.passwordET, "yenisifre2");
        type(reset, R.id.passwordAgainET, "yenisifre2");
        click(reset, R.id.registerButton);
        // addPasswordLL going GONE marks success; the same view then shows the success texts.
        assertTrue(waitFor(() -> reset.findViewById(R.id.addPasswordLL).getVisibility() == View.GONE));
        assertEquals(java.util.Arrays.asList("Şifreniz başarıyla değiştirildi.", "Kapat", "Ana sayfaya dön"), texts(reset));
        // A showing dialog that holds R.id.loading would be a progress spinner still over the
        // form.
        assertTrue("no spinner left over the form", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.loading) != null));
        assertEquals("Şifreniz değiştirildi. Yeni şifrenizle giriş yapabilirsiniz.", ShadowToast.getTextOfLatestToast());
        click(reset, R.id.closeBTN);

        type(signin, R.id.emailET, email);
        type(signin, R.id.passwordET, "yenisifre2");
        click(signin, R.id.signinButton);
        pageOf(activity, PSFragment.class);
        assertTrue(User.current().isLoggedIn);
    }

    /** The new password's rules: on the form 6 to 20 letters and digits, not digits only; at the server a valid key and the same password twice. */
    @Test
    public void newPasswordRules() throws Exception {
        MainActivity activity = start();
        // The key is unknown to the server, so the local checks run first and the last valid press
        // is refused by the server.
        View form = newPasswordForm(activity, "https://www.shop.example/sifre-yenile?ForgotPasswordActivationKey=bilinmeyen");
        // Each call returns the first error marked: an empty password, then 5 characters (too
        // short), 21 characters (one over 20), digits only and a dash each hit their own rule.
        assertEquals(activity.getString(R.string.password_isvalid1), errorAfter(form, "", "abcdef"));
        assertEquals(activity.getString(R.string.password_isvalid2), errorAfter(form, "abc12", "abc12"));
        assertEquals(activity.getString(R.string.password_isvalid3), errorAfter(form, "abcdefghij01234567890", "abc123"));
        assertEquals(activity.getString(R.string.password_isvalid4), errorAfter(form, "1234567", "1234567"));
        assertEquals(activity.getString(R.string.password_isvalid5), errorAfter(form, "abc-123", "abc-123"));

        type(form, R.id.passwordET, "abc123");
        type(form, R.id.passwordAgainET, "abc123");
        click(form, R.id.registerButton);
        // String.valueOf turns a missing toast into "null" instead of throwing, so the wait simply
        // keeps looping.
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("geçersiz")));
        // After the refusal the form stays open for another try.
        assertEquals(View.VISIBLE, form.findViewById(R.id.addPasswordLL).getVisibility());
    }

    /** Opens the link of the reset mail and returns the new-password form it shows. */
    static View newPasswordForm(MainActivity activity, String link) {
        openLink(activity, link);
        // The form is found by its tag in the navigator's fragment manager; the wait also needs
        // its view so the caller can type into it.
        assertTrue("the new-password form shows", waitFor(() -> FragmentNavigator.fragmentManager.findFragmentByTag("AddNewPasswordFragment") != null
                && FragmentNavigator.fragmentManager.findFragmentByTag("AddNewPasswordFragment").getView() != null));
        return FragmentNavigator.fragmentManager.findFragmentByTag("AddNewPasswordFragment").getView();
    }

    /** The error the form marks after a press of its button with these two passwords. */
    private static String errorAfter(View form, String password, String again) {
        // Errors from the previous press are cleared first, so a stale mark is not read as this
        // press's result.
        for (int id : new int[]{R.id.passwordET, R.id.passwordAgainET}) ((TextView) form.findViewById(id)).setError(null);
        type(form, R.id.passwordET, password);
        type(form, R.id.passwordAgainET, again);
        click(form, R.id.registerButton);
        CharSequence first = ((TextView) form.findViewById(R.id.passwordET)).getError();
        CharSequence second = ((TextView) form.findViewById(R.id.passwordAgainET)).getError();
        // The first field's error wins; the second's is read only when the first has none, and no
        // error at all gives "null".
        return String.valueOf(first != null ? first : second);
    }
}
