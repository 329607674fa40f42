/*
 * Opens the about-us fragment through FragmentNavigator and checks that its text view fills with
 * the server's text, down to the customer-service line.
 */
package com.telnedex.morhipo.content;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.others.AboutUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G4: the about-us page, opened as the help page opens it, shows the server's text. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends AppRun {

    @Test
    public void aboutUsShowsTheServersText() throws Exception {
        MainActivity activity = start();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new AboutUsFragment(), true, 1);
        // The text comes in after the fragment shows, so this polls until the view exists and
        // holds the opening phrase before the other content is checked.
        assertTrue(waitFor(() -> page(activity) instanceof AboutUsFragment && activity.findViewById(R.id.aboutUsTV) != null
                && ((TextView) activity.findViewById(R.id.aboutUsTV)).getText().toString().contains("Morhipo, 2012'den bu yana")));
        String text = ((TextView) activity.findViewById(R.id.aboutUsTV)).getText().toString();
        assertTrue(text, text.contains("Müşteri Hizmetleri: 0850 000 00 00"));
    }
}
