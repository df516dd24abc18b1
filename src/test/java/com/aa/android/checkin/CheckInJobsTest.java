package com.aa.android.checkin;

import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.home.view.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import backend.Trips;

/**
 * A guest checks a trip in from home: check in on the trip, the check-in steps (who to check in,
 * hazardous materials), the check-in request and its confirmation; home then shows the trip checked
 * in (its boarding pass instead of check-in).
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class CheckInJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aGuestChecksInATripFromHome() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        CheckInSteps.checkIn(home);
        Dialog confirmation = dialog("You're checked in");
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Maria Garcia and Luis Garcia are checked in for flight "));
        tap(confirmation.getWindow().getDecorView(), "OK");

        waitForText(tripList(home.get()), "Boarding pass");
        assertFalse(texts(tripList(home.get())).contains("Check in"));
        JsonObject trip = device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia");
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            assertTrue(traveler.getAsJsonObject().get("checkedIn").getAsBoolean());
        }
    }
}
