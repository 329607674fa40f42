package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TrackRoutes;

/** E1: signed out, the header's profile button opens sign-in; a wrong password is refused, the right one signs in (H1, H4: with the login event). */
@RunWith(RobolectricTestRunner.class)
public class SigninTest extends ProfileRun {

    @Test
    public void profileButtonSignsIn() throws Exception {
        TrackRoutes.received.clear();
        MainActivity activity = start();
        click(activity.getWindow().getDecorView(), R.id.profileBtn);
        View form = pageOf(activity, SigninFragment.class).getView();

        type(form, R.id.emailET, EMAIL);
        type(form, R.id.passwordET, "wrong1");
        click(form, R.id.signinButton);
        assertTrue(dialogTexts().contains("E-posta adresi veya şifre hatalı."));
        assertFalse(User.current().isLoggedIn);

        type(form, R.id.passwordET, PASSWORD);
        click(form, R.id.signinButton);
        pageOf(activity, PSFragment.class);
        assertTrue(User.current().isLoggedIn);
        assertEquals("Ayşe", User.current().firstName);
        // AnalyticsTracker.trackLogin logs Firebase's login event, then sends the tracker's LoginSuccess page view.
        assertTrue("the tracker hears the login", waitFor(() -> TrackRoutes.received("wis/d").stream().anyMatch(hit -> "LoginSuccess".equals(hit.params.get("p")))));
    }
}
