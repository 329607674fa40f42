/*
 * Puts one message straight into the tracker's inbox with WisInbox.setMessage and needs no server
 * data. It then checks that the profile menu counts the message as unread and that the inbox page
 * lists it under its category tab. Last, the mark-all-read button must bring the library's unread
 * count to zero.
 */
package com.telnedex.morhipo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.WisNotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mivetra.android_wis.WisInbox;

/** E11: a message in the tracker's inbox shows as unread on the menu, lists under its category tab, and is marked read. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest extends ProfileRun {

    @Test
    public void inboxShowsAndMarksRead() throws Exception {
        MainActivity activity = startSignedIn(EMAIL, PASSWORD);
        // 86_400_000 ms is one day, so the message expires 30 days from now and is still live when
        // the inbox is read.
        long in30Days = System.currentTimeMillis() + 30L * 86_400_000L;
        // The message is a JSON string built by hand; its category text is what the tab check
        // matches, and its title text is what the row check matches.
        WisInbox.setMessage(activity, "{\"zbid\":\"m1\",\"wisibxmt\":\"Kampanya\",\"wisibxcap\":\"Kış indirimi\",\"wisibxbody\":\"Montlarda %40 indirim\","
                + "\"wisibxdate\":\"" + System.currentTimeMillis() + "\",\"wisibxtimeout\":\"" + in30Days + "\",\"wisibxr\":\"2\"}");

        Dialog menu = ProfileMenuTest.openMenu(activity);
        assertEquals("1", ((TextView) menu.findViewById(R.id.notificationCount)).getText().toString());
        click(menu.getWindow().getDecorView(), R.id.notificationButton);
        WisNotificationFragment inbox = pageOf(activity, WisNotificationFragment.class);
        assertTrue(shows(activity, "Kampanya"));
        RecyclerView list = inbox.getView().findViewById(R.id.wisNotificationList_rv);
        // The list's adapter is set after the inbox loads, so both its presence and its single row
        // are waited for.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(texts(row(list, 0)).contains("Kış indirimi"));

        click(inbox.getView(), R.id.allReadBtn);
        assertEquals(0, WisInbox.getUnreadMessageCount(activity));
    }
}
