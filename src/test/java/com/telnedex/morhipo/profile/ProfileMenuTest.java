/*
 * Checks the profile menu sheet of a signed-in user. The sheet shows the seeded full name and
 * hides the game row. It logs out after a confirmation dialog and returns to the PSFragment page,
 * and its help row leads to the about page. openMenu is shared by the other profile tests to open
 * the sheet and hand back its dialog.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.AboutUsFragment;
import com.telnedex.morhipo.fragments.profile.ProfileHelpPageFragment;
import com.telnedex.morhipo.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E4 and E12: the profile menu greets the user, opens the help page, and logs out after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest extends ProfileRun {

    @Test
    public void menuGreetsAndLogsOut() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        Dialog sheet = openMenu(activity);
        // The sheet is a dialog, so its texts are read from its window's decor view rather than
        // the activity's.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Ayşe Yılmaz"));
        // the game's row shows only when the config turns the game on (PlayTest)
        assertFalse(texts(sheet.getWindow().getDecorView()).contains("Bas Kazan"));

        click(sheet.getWindow().getDecorView(), R.id.logoutButton);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(waitFor(confirm::isShowing));
        // Logout happens only through the positive button of the confirmation, after which the
        // current user must no longer be logged in.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pageOf(activity, PSFragment.class);
        assertFalse(User.current().isLoggedIn);
    }

    @Test
    public void helpPageOpensAboutUs() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        click(openMenu(activity).getWindow().getDecorView(), R.id.helpButton);
        click(pageOf(activity, ProfileHelpPageFragment.class).getView(), R.id.aboutUsButton);
        // pageOf already waits for the about page; comparing its class makes the test fail plainly
        // if another page came up.
        assertEquals(AboutUsFragment.class, pageOf(activity, AboutUsFragment.class).getClass());
    }

    static Dialog openMenu(MainActivity activity) {
        click(activity.getWindow().getDecorView(), R.id.profileBtn);
        // The menu opens as a dialog, so it is the latest Robolectric dialog once it shows, and
        // callers reach its rows through that dialog's window.
        assertTrue("the menu shows", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }
}
