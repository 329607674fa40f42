package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.ForgotPasswordFragment;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** E2 and E3: register from the sign-in page (a field left empty is marked, a full form signs up); ask for a new password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ProfileRun {

    @Test
    public void registerMarksAnEmptyFieldThenSignsUp() throws Exception {
        MainActivity activity = start();
        click(activity.getWindow().getDecorView(), R.id.profileBtn);
        click(pageOf(activity, SigninFragment.class).getView(), R.id.toRegisterButton);
        View form = pageOf(activity, RegisterFragment.class).getView();

        String email = "deniz.register@shop.example";
        type(form, R.id.surnameET, "Kaya");
        type(form, R.id.emailET, email);
        type(form, R.id.passwordET, "deniz123");
        type(form, R.id.mobileET, "5331234567");
        View birthday = form.findViewById(R.id.birthdayET);
        birthday.getOnFocusChangeListener().onFocusChange(birthday, true);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(waitFor(picker::isShowing));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.termsCheckbox);
        click(form, R.id.registerButton);
        assertNotNull(((TextInputLayout) form.findViewById(R.id.nameLayout)).getError());
        assertNull(ShopServer.shared().store.account(email));

        type(form, R.id.nameET, "Deniz");
        click(form, R.id.registerButton);
        // The server's own thread answers; the looper is not run on, as the season page that opens next
        // is not this job's.
        for (int i = 0; i < 200 && ShopServer.shared().store.account(email) == null; i++) Thread.sleep(25);
        assertEquals("Deniz", ShopServer.shared().store.account(email).profile.get("Name").getAsString());
        assertEquals("5331234567", ShopServer.shared().store.account(email).profile.get("Phone").getAsString());
    }

    @Test
    public void forgottenPasswordIsMailed() throws Exception {
        MainActivity activity = start();
        click(activity.getWindow().getDecorView(), R.id.profileBtn);
        View signin = pageOf(activity, SigninFragment.class).getView();
        type(signin, R.id.emailET, "nobody@shop.example");
        click(signin, R.id.forgotPasswordButton);
        View form = pageOf(activity, ForgotPasswordFragment.class).getView();
        click(form, R.id.sendPasswordButton);
        assertTrue(dialogTexts().contains("Bu e-posta adresiyle kayıtlı bir üyelik bulunamadı."));
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.emailET, EMAIL);
        click(form, R.id.sendPasswordButton);
        assertTrue(dialogTexts().contains(activity.getString(R.string.password_sent)));
        pageOf(activity, SigninFragment.class);
    }
}
