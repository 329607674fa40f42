/*
 * Signs in a fresh account and opens the feedback form from the profile menu. It checks that the
 * e-mail is prefilled and locked, and that sending without a message sets an error and stores no
 * ticket. It then checks that the filled form becomes one ticket holding the given name, e-mail
 * and text. The success dialog must show the ticket number the server assigned, and its OK button
 * leads to PSFragment.
 */
package com.telnedex.morhipo.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.FeedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

/** G3: the feedback form from the profile menu refuses an empty message, then the server stores the full form as a ticket and OK goes back to the page under the form. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ContentRun {

    @Test
    public void emptyMessageIsRefusedThenTheFullFormIsStored() throws Exception {
        // A fresh account starts with no tickets, so the counts 0 and 1 below show exactly what
        // this test sent.
        Store.Account account = freshAccount("geri");
        MainActivity activity = startSignedIn(account.email, PASSWORD);
        openMenu(activity).findViewById(R.id.feedbackEmailLL).performClick();
        View form = pageOf(activity, FeedbackFragment.class).getView();
        EditText name = form.findViewById(R.id.nameET);
        EditText email = form.findViewById(R.id.emailET);
        EditText message = form.findViewById(R.id.messageET);
        assertEquals(account.email, email.getText().toString());
        assertTrue("the signed-in e-mail is locked", !email.isEnabled());

        name.setText("Deniz Kaya");
        fingerTap(form.findViewById(R.id.sendButton));
        // The refusal shows as an error on the message field, with the text of feedback_error4.
        assertEquals(activity.getString(R.string.feedback_error4), String.valueOf(message.getError()));
        // Two seconds pass so that a request sent despite the error would have time to reach the
        // store before the count is checked.
        until(activity, () -> false, 2_000);
        assertEquals(0, account.list("tickets").size());

        message.setText("Siparişimdeki ürünün bedeni küçük geldi.");
        fingerTap(form.findViewById(R.id.sendButton));
        assertTrue(until(activity, () -> account.list("tickets").size() == 1));
        JsonObject ticket = account.list("tickets").get(0).getAsJsonObject();
        assertEquals("Deniz Kaya", ticket.get("FullName").getAsString());
        assertEquals(account.email, ticket.get("EMail").getAsString());
        assertEquals("Siparişimdeki ürünün bedeni küçük geldi.", ticket.get("Description").getAsString());
        String shown = String.join(" ", dialogTexts(activity));
        // The expected number is read from the stored ticket, so the dialog must echo the server's
        // TicketID, not a number made up by the app.
        assertTrue(shown, shown.contains("Talebiniz alınmıştır. Talep numaranız: " + ticket.get("TicketID").getAsInt()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Here pageOf serves as the check that the page under the form, PSFragment, is on top
        // after OK.
        pageOf(activity, PSFragment.class);
    }
}
