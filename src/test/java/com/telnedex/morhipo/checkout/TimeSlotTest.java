/*
 * Turns appointed delivery on in the activated Firebase Remote Config, then checks out an Istanbul
 * address. It picks the second shipment plan and the 13:00 - 18:00 slot by tapping where they sit
 * on screen, and checks the reservation the server received. The config is the bundled defaults'
 * init_data_v1 JSON with one flag flipped. The @After method clears the activated config so later
 * tests see the defaults again.
 */
package com.telnedex.morhipo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.payment.PaymentTypeFragment;
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

import stubs.server.Store;

/** C5: where the remote config turns appointed delivery on, an Istanbul address books a day and a time slot, tapped where they show on the screen. */
@RunWith(RobolectricTestRunner.class)
public class TimeSlotTest extends CheckoutRun {

    @After
    public void backToTheDefaults() throws Exception {
        // Without this, the flipped flag would stay active for any test that runs after this one
        // in the same process.
        activated().clear();
    }

    /**
     * Matches a whole entry in the row's texts, not a substring. On a miss it fails with every
     * text in the container, so the error shows what was on screen.
     */
    static View row(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    @Test
    public void bookADeliveryDayAndTimeSlot() throws Exception {
        // Starting from the packaged defaults keeps every other init value as shipped. The replace
        // needs the exact spacing of the flag text; if that differs, nothing changes and the wait
        // for "Randevulu Teslimat" below fails.
        String init = DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(), R.xml.remote_config_defaults).get("init_data_v1");
        Task<ConfigContainer> put = activated().put(ConfigContainer.newBuilder()
                .replaceConfigsWith(Collections.singletonMap("init_data_v1", init.replace("\"IsHepsiExpressEnabled\": false", "\"IsHepsiExpressEnabled\": true"))).build());
        // The put runs as an asynchronous Task, so the test waits for it before the app starts and
        // reads the config.
        assertTrue(waitFor(put::isComplete));
        Store.Account user = freshUser(TOWEL, 1);
        MainActivity activity = openCart(user);

        click(activity, R.id.purchaseButton);
        assertTrue(screen(activity), waitFor(() -> top(activity) instanceof SelectAddressFragment && shows(activity, R.id.ll_shipment_plans)
                && screen(activity).contains("Randevulu Teslimat")));
        // Before any tap, the standard plan is selected and its price shows "Ücretsiz".
        assertTrue("the standard delivery is chosen first, free", screen(activity).contains("Standart Teslimat") && text(activity, R.id.selectedDayPriceTV).equals("Ücretsiz"));
        assertTrue("the plans stand under the saved address, no new-address form: " + screen(activity),
                screen(activity).contains("Moda Cad. No:12 D:5") && !shows(activity, R.id.addressEntrySV));

        ViewGroup plans = view(activity, R.id.ll_container_shipment_plans);
        // Child 0 is the standard plan, so child 1 is the appointed one. Choosing it changes the
        // shown price to 14,99 TL.
        fingerTap(plans.getChildAt(1).findViewById(R.id.ll_shipment_option));
        assertEquals("14,99 TL", text(activity, R.id.selectedDayPriceTV));
        fingerTap(row(view(activity, R.id.ll_container_time_slots), "13:00 - 18:00").findViewById(R.id.ll_time_slots));

        click(activity, R.id.continueButton);
        assertTrue(screen(activity) + " " + dialogText(), waitFor(() -> top(activity) instanceof PaymentTypeFragment && methodsLoaded(activity)));
        JsonObject reservation = OnDeliveryTest.context(user).getAsJsonObject("Reservation");
        // The ids the server got are expected to match the picks: time slot 2 and price plan 1.
        assertEquals(2, reservation.get("timeSlotId").getAsInt());
        assertEquals(1, reservation.get("pricePlanId").getAsInt());
        // The expected day is tomorrow in the Europe/Istanbul zone, not the machine's zone, so a
        // run near midnight elsewhere still compares the same date.
        assertEquals(LocalDate.now(ZoneId.of("Europe/Istanbul")).plusDays(1).toString(), reservation.get("date").getAsString());
    }
}
