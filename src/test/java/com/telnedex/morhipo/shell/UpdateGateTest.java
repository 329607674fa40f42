/*
 * Tests the update dialog shown at launch. Each test writes versions and update flags into the
 * activated remote configuration, launches the app, and checks the dialog and the start page.
 * configSays must run before the launch, because the dialog is decided at start. The after-step
 * clears what it wrote.
 */
package com.telnedex.morhipo.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.fragments.main.PSFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubs.start.Host;

/** A2: the update gate that the remote config's versions drive (the app is version 7.2.7). */
@RunWith(RobolectricTestRunner.class)
public class UpdateGateTest extends Screens {

    /**
     * Builds init_data_v1 from the defaults XML by replacing three exact texts. If the defaults
     * spell one differently, that replace does nothing and the default stays. Example:
     * configSays(true, false, "8.0.1") yields "NeedForceUpdate": true and "RecommendedVersion":
     * "8.0.1".
     */
    static void configSays(boolean force, boolean recommend, String version) throws Exception {
        String init = DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(), R.xml.remote_config_defaults).get("init_data_v1");
        init = init.replace("\"NeedForceUpdate\": false", "\"NeedForceUpdate\": " + force)
                .replace("\"NeedRecommendedUpdate\": false", "\"NeedRecommendedUpdate\": " + recommend)
                .replace("\"RecommendedVersion\": \"1.0\"", "\"RecommendedVersion\": \"" + version + "\"");
        Map<String, String> values = new HashMap<>();
        values.put("init_data_v1", init);
        // Only init_data_v1 is put, replacing every activated value, and the write must complete
        // within ten seconds before any launch.
        Task<ConfigContainer> put = activated().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());
        assertTrue(Host.idleUntil(put::isComplete, 10_000));
    }

    @After
    public void backToTheDefaults() throws Exception {
        activated().clear();
    }

    static Activity launchToDialog() throws Exception {
        Activity activity = Host.launch();
        // Waits up to thirty seconds for a dialog. It returns the activity; callers fetch the
        // dialog with shownDialog.
        assertTrue(Host.idleUntil(() -> shownDialog() != null, 30_000));
        return activity;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A newer recommended version asks to update; "later" goes on to the start page. */
    @Test
    public void recommendedUpdateCanBePutOff() throws Exception {
        // 7.3 is newer than the app's 7.2.7, since 3 beats 2 at the second part.
        configSays(false, true, "7.3");
        Activity activity = launchToDialog();
        AlertDialog dialog = (AlertDialog) shownDialog();
        assertEquals(activity.getString(R.string.can_update_desc), message(dialog));
        // While the dialog is up, no page has been opened yet.
        assertNull(page(activity));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> page(activity) instanceof PSFragment));
    }

    /** A forced update cannot be dismissed or put off, and the start page stays closed; "download" opens the app's store page. */
    @Test
    public void forcedUpdateBlocksTheStart() throws Exception {
        configSays(true, false, "8.0.1");
        Activity activity = launchToDialog();
        AlertDialog dialog = (AlertDialog) shownDialog();
        assertEquals(activity.getString(R.string.must_update_desc), message(dialog));
        // The forced dialog hides its negative button, so there is no "later".
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.onBackPressed();
        // The condition never holds, so the call spends its whole second with the result
        // unchecked. A back press that closed the dialog has that time to take effect before
        // isShowing is read.
        Host.idleUntil(() -> false, 1_000);
        assertTrue(dialog.isShowing());
        assertNull(page(activity));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued main-thread work, so the store intent has been started before it
        // is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.net.Uri store = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("the store's page of this app", activity.getPackageName(), store.getQueryParameter("id"));
    }

    /** An older version than the app's asks for nothing, though its parts joined (7110) outnumber the app's (727). */
    @Test
    public void olderVersionStartsWithoutDialog() throws Exception {
        // 7.1.10 is older than 7.2.7 part by part: 1 is below 2 at the second part, so no dialog
        // may appear.
        configSays(false, true, "7.1.10");
        Activity activity = Host.launch();
        assertTrue(Host.idleUntil(() -> page(activity) instanceof PSFragment, 30_000));
        // Checked after the start page shows, so any dialog raised by then would be seen.
        assertNull(shownDialog());
    }
}
