/*
 * Exercises the personal info form, the page shown after a successful update, and the
 * communication options page. Each is reached from the profile menu and then the profile info
 * page. Accounts come from fresh, which seeds a full profile with both subscriptions off. Results
 * are checked on Store.Account.profile, which the server updates. The pickers are driven by
 * pick(String), which matches list entries by their text rather than by position.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.CommunicationOptionsFragment;
import com.telnedex.morhipo.fragments.profile.ProfileDetailsFragment;
import com.telnedex.morhipo.fragments.profile.ProfileInfoFragment;
import com.telnedex.morhipo.fragments.profile.ProfileUpdateSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import stubs.server.Store;

/** E6: my info with the city and county pickers, the consent asked after a new phone number, the communication options. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest extends ProfileRun {

    @Test
    public void editMyInfoThenGiveConsent() throws Exception {
        Store.Account account = fresh("bilgi@shop.example");
        MainActivity activity = startSignedIn(account.email, "bilgi123");
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.infoButton);
        click(pageOf(activity, ProfileInfoFragment.class).getView(), R.id.infoButton);
        View form = pageOf(activity, ProfileDetailsFragment.class).getView();
        // The form is filled from a server reply, so nothing is typed until the seeded name
        // appears; a late reply could otherwise overwrite the typed values.
        assertTrue(waitFor(() -> ((TextView) form.findViewById(R.id.nameET)).getText().toString().equals("Ece")));
        // Each field and the update button show once: no empty copy that nothing fills or hears.
        for (int copy : new int[]{R.id.name, R.id.surname, R.id.email, R.id.birthday, R.id.mobile, R.id.city, R.id.update, R.id.male, R.id.female}) {
            // Each id is a duplicate field or button in the layout; the check passes when it is
            // absent or hidden, and its message names the resource entry that shows.
            assertTrue(activity.getResources().getResourceEntryName(copy) + " shows", form.findViewById(copy) == null || !form.findViewById(copy).isShown());
        }

        // The seeded profile has no city, so the first update must be refused with the city error
        // before anything is picked.
        click(form, R.id.updateButton);
        assertEquals("no city yet", activity.getString(R.string.profile_error6), String.valueOf(((TextView) form.findViewById(R.id.cityCountyET)).getError()));
        click(form, R.id.cityCountyET);
        // The county list depends on the chosen city, so pick waits until the wanted name is
        // offered before clicking it.
        pick("İzmir");
        pick("Karşıyaka");
        assertEquals("İzmir > Karşıyaka", ((TextView) form.findViewById(R.id.cityCountyET)).getText().toString());
        type(form, R.id.surnameET, "Demirci");
        type(form, R.id.mobileET, "5359998877");
        java.util.ArrayList<View> consentLabel = new java.util.ArrayList<>();
        // The consent label has no id to look it up by, so it is found by its text.
        form.findViewsWithText(consentLabel, activity.getString(R.string.label_credit_note_consent), View.FIND_VIEWS_WITH_TEXT);
        // The label and its box both toggle the consent: label, box, then label again leave it taken back.
        for (View consent : new View[]{consentLabel.get(0), form.findViewById(R.id.ivCreditNote), consentLabel.get(0)}) {
            // The consent state shows only as the image's drawable. Three toggles flip it an odd
            // number of times, so the stored false checked below means the box started checked.
            boolean was = box(form) == R.drawable.checkbox_checked;
            fingerTap(consent);
            assertEquals(was ? R.drawable.checkbox_unchecked : R.drawable.checkbox_checked, box(form));
        }
        // One update carries the new county, surname, phone and consent together.
        click(form, R.id.updateButton);

        View consent = pageOf(activity, ProfileUpdateSuccessFragment.class).getView();
        // These are the ids expected for the city and county picked above.
        assertEquals(35, account.profile.get("CityID").getAsInt());
        assertEquals(3501, account.profile.get("CountyID").getAsInt());
        assertEquals("Demirci", account.profile.get("Surname").getAsString());
        assertEquals("5359998877", account.profile.get("Phone").getAsString());
        assertFalse("the consent was taken back", account.profile.get("IsCreditNoteAccepted").getAsBoolean());
        // The allow button stays hidden until the contact box is ticked, so the box must be
        // clicked first.
        assertEquals(View.GONE, consent.findViewById(R.id.allowBtn).getVisibility());
        click(consent, R.id.contactCheckbox);
        click(consent, R.id.allowBtn);
        // A single allow must turn on both the SMS and the mail subscription.
        assertTrue(waitFor(() -> account.profile.get("SubscribeBySMS").getAsBoolean() && account.profile.get("SubscribeByMail").getAsBoolean()));
    }

    /** Every field is checked at once: an empty name, a short phone, no gender; nothing is sent. */
    @Test
    public void myInfoRules() throws Exception {
        Store.Account account = fresh("bilgi.kural@shop.example");
        // With Gender removed, no gender is chosen, which must raise the gender error.
        account.profile.remove("Gender");
        MainActivity activity = startSignedIn(account.email, "bilgi123");
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.infoButton);
        click(pageOf(activity, ProfileInfoFragment.class).getView(), R.id.infoButton);
        View form = pageOf(activity, ProfileDetailsFragment.class).getView();
        assertTrue(waitFor(() -> ((TextView) form.findViewById(R.id.nameET)).getText().toString().equals("Ece")));
        type(form, R.id.nameET, "");
        type(form, R.id.mobileET, "53");
        click(form, R.id.updateButton);
        // All three errors are expected after one press, so every field is checked at once.
        assertEquals(activity.getString(R.string.profile_error3), String.valueOf(((TextView) form.findViewById(R.id.nameET)).getError()));
        assertEquals(activity.getString(R.string.profile_error7), String.valueOf(((TextView) form.findViewById(R.id.mobileET)).getError()));
        // The gender error comes as a dialog rather than a field error.
        assertTrue(dialogTexts().contains(activity.getString(R.string.profile_error8)));
        // The name is still the seeded one, so nothing was sent to the server.
        assertEquals("Ece", account.profile.get("Name").getAsString());
    }

    /** The terms box ticks both channels; one can be left out again; what is sent is stored. */
    @Test
    public void communicationOptions() throws Exception {
        Store.Account account = fresh("ileti@shop.example");
        MainActivity activity = startSignedIn(account.email, "bilgi123");
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.infoButton);
        click(pageOf(activity, ProfileInfoFragment.class).getView(), R.id.communicationOptionsBtn);
        View page = pageOf(activity, CommunicationOptionsFragment.class).getView();
        CheckBox terms = page.findViewById(R.id.termsCheckBox), mail = page.findViewById(R.id.allow_emailCheckBox), sms = page.findViewById(R.id.allow_SMSCheckBox);
        assertTrue(waitFor(() -> !terms.isChecked() && !mail.isChecked() && !sms.isChecked()));

        // Ticking terms must tick both channels; unticking SMS afterwards leaves mail only.
        terms.performClick();
        assertTrue(mail.isChecked() && sms.isChecked());
        sms.performClick();
        click(page, R.id.allowBtn);
        assertTrue(dialogTexts().contains(activity.getString(R.string.updated_profile)));
        assertTrue(account.profile.get("SubscribeByMail").getAsBoolean());
        assertFalse(account.profile.get("SubscribeBySMS").getAsBoolean());

        // an SMS-only choice shows as such when the page opens again
        account.profile.addProperty("SubscribeByMail", false);
        account.profile.addProperty("SubscribeBySMS", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing the success dialog returns to the info page, and reopening the options must
        // reload them from the profile changed directly above.
        click(pageOf(activity, ProfileInfoFragment.class).getView(), R.id.communicationOptionsBtn);
        View again = pageOf(activity, CommunicationOptionsFragment.class).getView();
        // The options arrive from a server reply, so the checked state is waited for.
        assertTrue(waitFor(() -> ((CheckBox) again.findViewById(R.id.allow_SMSCheckBox)).isChecked()));
        assertFalse(((CheckBox) again.findViewById(R.id.allow_emailCheckBox)).isChecked());
    }

    /**
     * Returns the resource id the consent image's drawable was created from, read through
     * Robolectric's shadow, so it can be compared with checkbox_checked and checkbox_unchecked.
     */
    private static int box(View form) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) form.findViewById(R.id.ivCreditNote)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Seeds each field the form checks with a valid value, including a ten-digit phone and a
     * gender, so any error later comes from what a test changed; the city stays unset.
     */
    private static Store.Account fresh(String email) throws Exception {
        Store.Account account = ShopServer.shared().store.register(email, "bilgi123");
        account.profile.addProperty("Name", "Ece");
        account.profile.addProperty("Surname", "Demir");
        account.profile.addProperty("Gender", "female");
        account.profile.addProperty("Phone", "5351112233");
        account.profile.addProperty("BirthDate", "/Date(631195200000)/");
        account.profile.addProperty("SubscribeByMail", false);
        account.profile.addProperty("SubscribeBySMS", false);
        return account;
    }

    /** Picks the named entry of the single-choice dialog that shows next. */
    static void pick(String name) {
        // Waits until a showing list dialog offers an entry whose String.valueOf equals the name;
        // the failure message names the missing entry.
        assertTrue(name + " is offered", waitFor(() -> {
            if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing()) return false;
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (d.getListView() == null) return false;
            for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) if (name.equals(String.valueOf(d.getListView().getAdapter().getItem(i)))) return true;
            return false;
        }));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list is scanned again outside the wait to find the index to click, and
        // performItemClick with a null view fires the dialog's item listener as a tap would.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(dialog.getListView().getAdapter().getItem(i)))) {
                dialog.getListView().performItemClick(null, i, i);
                return;
            }
        }
    }
}
