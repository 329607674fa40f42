package com.telnedex.morhipo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: the app starts from its manifest, passes the splash and shows the start page that the config names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void startShowsPrivateShoppingWithItsDepartments() throws Exception {
        MainActivity activity = start();
        assertTrue(page(activity) instanceof PSFragment);
        assertTrue(waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Kadın")));
    }

    @Test
    public void splashSignsTheStoredUserIn() throws Exception {
        startSignedIn(EMAIL, PASSWORD);
        assertEquals("Ayşe", User.current().firstName);
    }
}
