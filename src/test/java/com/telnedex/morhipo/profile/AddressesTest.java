/*
 * Drives the address book against the in-process shop server. A newly registered account reaches
 * the empty address page through the profile menu and fills the address form. It then chooses a
 * city and a county from two list dialogs shown one after the other, and checks both the stored
 * record and the listed row. The same row is then edited and deleted through its buttons and a
 * confirmation dialog. Server state is read straight from the Store account, and each check polls
 * with waitFor because replies and page changes land later.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.AddressDetailFragment;
import com.telnedex.morhipo.fragments.profile.MyAddressesFragment;
import com.telnedex.morhipo.fragments.profile.ProfileInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;
import stubs.server.Store;

/** E7: add an address with the city and county pickers, edit it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest extends ProfileRun {

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        // The address form below types no name, so the FirstName check later passes only if the
        // saved address takes the name from this profile.
        Store.Account account = ShopServer.shared().store.register("adres@shop.example", "adres123");
        account.profile.addProperty("Name", "Ece");
        account.profile.addProperty("Surname", "Demir");
        MainActivity activity = startSignedIn("adres@shop.example", "adres123");
        click(ProfileMenuTest.openMenu(activity).getWindow().getDecorView(), R.id.infoButton);
        click(pageOf(activity, ProfileInfoFragment.class).getView(), R.id.addressesButton);
        View none = pageOf(activity, MyAddressesFragment.class).getView();
        // A new account has no addresses, so the page must first show its empty-state message.
        assertTrue(waitFor(() -> texts(none).contains("Kayıtlı adresiniz bulunmamaktadır.")));
        click(none, R.id.addNewAddressButton);

        View form = pageOf(activity, AddressDetailFragment.class).getView();
        type(form, R.id.addressNameET, "Yazlık");
        type(form, R.id.addressET, "Sahil Yolu No:4 Daire 2");
        type(form, R.id.mobileET, "5351234567");
        // Tapping the city-county field opens a list dialog for the city, and choosing one opens a
        // second dialog for the county, so two picks in a row are needed; each takes the first
        // entry.
        click(form, R.id.cityCountyET);
        pick(0);
        pick(0);
        click(form, R.id.updateButton);

        // The stored address is read only once the server holds exactly one, since reading earlier
        // could hit an empty list and throw.
        assertTrue(waitFor(() -> account.list("addresses").size() == 1));
        JsonObject stored = account.list("addresses").get(0).getAsJsonObject();
        assertEquals("Ece", stored.get("FirstName").getAsString());
        // After saving, the list page shows again, so its view is fetched anew rather than reusing
        // the one from before the form.
        LinearLayout rows = pageOf(activity, MyAddressesFragment.class).getView().findViewById(R.id.addressesContainer);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        assertTrue(texts(rows).contains("Yazlık"));
        assertFalse(texts(pageOf(activity, MyAddressesFragment.class).getView()).contains("Kayıtlı adresiniz bulunmamaktadır."));
        fingerTap(rows.getChildAt(0).findViewById(R.id.editButton));
        View edit = pageOf(activity, AddressDetailFragment.class).getView();
        type(edit, R.id.addressNameET, "Ev");
        click(edit, R.id.updateButton);
        // The edit must change the first stored record in place: the list still holds one address
        // and only its AddressName changes.
        assertTrue(waitFor(() -> account.list("addresses").get(0).getAsJsonObject().get("AddressName").getAsString().equals("Ev")));

        LinearLayout again = pageOf(activity, MyAddressesFragment.class).getView().findViewById(R.id.addressesContainer);
        assertTrue(waitFor(() -> again.getChildCount() == 1));
        fingerTap(again.getChildAt(0).findViewById(R.id.deleteButton));
        // The delete button asks first; the latest dialog is that confirmation, and its positive
        // button sends the delete.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(waitFor(ask::isShowing));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> account.list("addresses").size() == 0));
        assertTrue(waitFor(() -> texts(pageOf(activity, MyAddressesFragment.class).getView()).contains("Kayıtlı adresiniz bulunmamaktadır.")));
    }

    /** Picks an entry of the single-choice dialog that shows next. */
    static void pick(int index) {
        // Waits until the newest dialog is a showing AlertDialog whose list has an entry at the
        // given index, since the list may fill only after a server reply; index 0 needs at least
        // one entry.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() > index));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view reaches the dialog's item listener as a tap would,
        // passing the index as both position and id.
        dialog.getListView().performItemClick(null, index, index);
    }
}
